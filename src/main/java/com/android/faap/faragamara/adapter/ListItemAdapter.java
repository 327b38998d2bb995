package com.android.faap.faragamara.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.faap.faragamara.Items2;
import com.android.faap.faragamara.R;
import com.android.faap.faragamara.Setting;
import com.android.faap.faragamara.model.Item;

import java.util.List;

/**
 * One row per item: code, description, unit and price, in the row font and size chosen in
 * Setting. The description button carries the item's code as its tag and calls the screen's
 * myItemClickHandler; in Items2, while its option bar is shown, the star box calls setCheckStar.
 */
public class ListItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<Item> mItemList;

    public ListItemAdapter(Context mContext, List<Item> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(mContext, R.layout.item_listview, null);
        Item item = mItemList.get(position);
        TextView code = v.findViewById(R.id.item_code);
        Button desc = v.findViewById(R.id.item_desc);
        TextView unit = v.findViewById(R.id.item_unit);
        TextView price = v.findViewById(R.id.item_price);
        CheckBox star = v.findViewById(R.id.item_star);

        code.setText(item.getFbh_cofh());
        desc.setText(item.getFbh_desc());
        desc.setTag(item.getFbh_cofh());
        unit.setText(item.getFbh_unit());
        price.setText(String.valueOf(item.getFbh_pcun()));
        for (TextView tv : new TextView[]{code, desc, unit, price}) {
            tv.setTypeface(Setting.myFont);
            if (Items2.fontSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Items2.fontSize);
            }
        }

        // The star box's id is the code as a number, which DatabaseItemHelper looks the item up by.
        star.setId(Integer.parseInt(item.getFbh_cofh()));
        star.setChecked(item.getStar());
        if (mContext instanceof Items2 && ((Items2) mContext).setbar) {
            star.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
