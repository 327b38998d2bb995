/*
 * Group titles come from mTitles in order. Each title keys a list in mDetail whose strings are
 * parsed as positions into the static analysis list of AnalSearchResult or Analysis, chosen by the
 * context's type. Every view is inflated fresh and convertView is not reused. Child rows take
 * their font from Setting.myFont and their size from Items2.fontSize, and the last two columns get
 * thousands separators.
 */
package com.android.faap.faragamara.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.faap.faragamara.AnalSearchResult;
import com.android.faap.faragamara.Analysis;
import com.android.faap.faragamara.FirstActivity;
import com.android.faap.faragamara.Items2;
import com.android.faap.faragamara.R;
import com.android.faap.faragamara.Setting;
import com.android.faap.faragamara.model.Anal;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Groups are the cost types; a group's children are indices, as text, into the analysis list of
 * the screen that made the adapter. A child row shows the seven columns of the header t1 to t7.
 */
public class ExpandableListAnalAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> mTitles;
    private HashMap<String, List<String>> mDetail;

    public ExpandableListAnalAdapter(Context mContext, List<String> mTitles, HashMap<String, List<String>> mDetail) {
        this.mContext = mContext;
        this.mTitles = mTitles;
        this.mDetail = mDetail;
    }

    /**
     * Groups the thousands of a whole number, e.g. "1234567" gives "1,234,567".
     */
    public static String addNumberDivider(String number) {
        // The string is parsed as a double and formatted with no decimals. A fraction is rounded,
        // so 1234.6 gives 1,235, and a non-numeric string throws NumberFormatException.
        return new DecimalFormat("#,###").format(Double.parseDouble(number));
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every title must have a list in mDetail; a missing key makes get return null, and the
        // size call then fails.
        return mDetail.get(mTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDetail.get(mTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups. Because hasStableIds is false, the list does not depend
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView v = (TextView) View.inflate(mContext, R.layout.anal_group, null);
        v.setText(mTitles.get(groupPosition));
        v.setTypeface(FirstActivity.custom_font);
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = View.inflate(mContext, R.layout.anal_listview, null);
        // The context chooses which static list the indices point into, so the adapter must be
        // built with the screen whose list is filled.
        List<Anal> anals = mContext instanceof AnalSearchResult ? AnalSearchResult.mAnalList : Analysis.mAnalList;
        // Each child string holds a decimal index; for example, "3" shows the fourth row of that
        // list.
        Anal anal = anals.get(Integer.parseInt((String) getChild(groupPosition, childPosition)));
        // The last column is price × zarib × val, rounded to a whole number. For example, price
        // 735,000 with zarib × val of 0.25 gives 183,750.
        String[] texts = {anal.getAnal_code(), anal.getAnal_desc(), anal.getAnal_unit(),
                String.valueOf(anal.getAnal_zarib()), String.valueOf(anal.getAnal_val()),
                addNumberDivider(String.valueOf(anal.getAnal_price())),
                addNumberDivider(String.valueOf(Math.round(anal.getAnal_price() * anal.getAnal_zarib() * anal.getAnal_val())))};
        // The ids pair with texts by position, a1 with the code through a7 with the total.
        int[] ids = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6, R.id.a7};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = v.findViewById(ids[i]);
            tv.setText(texts[i]);
            tv.setTypeface(Setting.myFont);
            // A size of zero or below leaves the layout's own text size in place.
            if (Items2.fontSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Items2.fontSize);
            }
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
