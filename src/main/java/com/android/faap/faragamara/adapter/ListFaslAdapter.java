/*
 * Inflates a new text row on each call, labelled with the chapter's string number and name in the
 * shared font. Positions index the list. getItemId and the row's view id both give the integer
 * chapter number, so a click handler can recover it from the view alone.
 */
package com.android.faap.faragamara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.faap.faragamara.FirstActivity;
import com.android.faap.faragamara.R;
import com.android.faap.faragamara.model.Fasl;

import java.util.List;

/**
 * Fasls' rows. A row's view id is the chapter number the item queries match (fsb_nuse_num), and
 * its click calls Fasls.myFaslClickHandler.
 */
public class ListFaslAdapter extends BaseAdapter {
    private Context mContext;
    private List<Fasl> mFaslList;

    public ListFaslAdapter(Context mContext, List<Fasl> mFaslList) {
        this.mContext = mContext;
        this.mFaslList = mFaslList;
    }

    @Override
    public int getCount() {
        return mFaslList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFaslList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the integer number, not the position; fsb_nuse_str is used only for display.
        return mFaslList.get(position).getFsb_nuse_num();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) View.inflate(mContext, R.layout.fasl_listview, null);
        Fasl fasl = mFaslList.get(position);
        // For example, string number "1" and name N give the text "1. N".
        v.setText(fasl.getFsb_nuse_str() + ". " + fasl.getFsb_name());
        v.setTypeface(FirstActivity.custom_font);
        // This replaces the layout's id, so two chapters with the same number would give rows with
        // the same id.
        v.setId(fasl.getFsb_nuse_num());
        return v;
    }
}
