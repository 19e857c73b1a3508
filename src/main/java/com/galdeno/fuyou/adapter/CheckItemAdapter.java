/*
 * Lists the check items of this week's prenatal visit by name, one row per item, from data handed
 * in through notifyData. The list stays empty until then.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.bean.GetPreItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周产检的检查项目
 */
public class CheckItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<GetPreItemsBean.DataBean.ItemsBean> list = new ArrayList<>();

    public CheckItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no row is offered for reuse; otherwise just the name is rebound.
            convertView = mInflater.inflate(R.layout.item_check_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.mItemName);
        name.setText(list.get(position).getBirthitem());
        return convertView;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show on the next
     * redraw. It must not be null, since getCount calls size on it.
     */
    public void notifyData(List<GetPreItemsBean.DataBean.ItemsBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }
}
