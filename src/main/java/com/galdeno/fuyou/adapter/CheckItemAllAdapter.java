/*
 * Lists every check item of one prenatal visit with its name and whether a result picture exists,
 * and opens PersonCheckResultActivity for the tapped item. The visit key and the item list arrive
 * together through notifyData. Each tap passes the visit key, item name, picture value and item ID
 * as extras.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.PersonCheckResultActivity;
import com.galdeno.fuyou.bean.GetPreItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次产检的全部检查项目，点击一项查看或上传它的检查结果照片
 */
public class CheckItemAllAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<GetPreItemsBean.DataBean.ItemsBean> list = new ArrayList<>();
    /**
     * Key of the visit the list belongs to; set along with the list in notifyData and forwarded on
     * each tap.
     */
    private String whichprecheck;

    public CheckItemAllAdapter(Context context) {
        this.context = context;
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
            convertView = mInflater.inflate(R.layout.item_check_item_all, parent, false);
        }
        // Final so the listener below keeps this row's item. The listener is replaced on every
        // bind, so a recycled row always opens the item it now shows.
        final GetPreItemsBean.DataBean.ItemsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.mItemName)).setText(item.getBirthitem());
        ((TextView) convertView.findViewById(R.id.mItemState)).setText("".equals(item.getItempicture()) ? "未上传" : "已上传");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonCheckResultActivity.class);
                // Read from the field at tap time, so it is the key from the latest notifyData
                // call.
                intent.putExtra("whichprecheck", whichprecheck);
                intent.putExtra("birthitem", item.getBirthitem());
                intent.putExtra("itempicture", item.getItempicture());
                intent.putExtra("birthitemID", item.getBirthitemID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Keeps the given list itself, not a copy, and it must not be null because getCount calls size
     * on it.
     */
    public void notifyData(List<GetPreItemsBean.DataBean.ItemsBean> data, String whichprecheck) {
        this.list = data;
        this.whichprecheck = whichprecheck;
        notifyDataSetChanged();
    }
}
