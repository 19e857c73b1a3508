/*
 * Shows completed daily tasks by title and detail. It reuses the unfinished-task row layout but
 * turns its submit button into a disabled 已完成 label. Data comes in through notifyData.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.bean.DailyTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务中已完成的任务列表
 */
public class DailyTaskCpld extends BaseAdapter {
    private Context context;
    private List<DailyTaskBean.DataBean> list = new ArrayList<>();

    public DailyTaskCpld(Context context) {
        this.context = context;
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
            // Built from the unfinished-task layout; only the button below marks the row as done.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unfinished_task, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mTaskTitle)).setText(list.get(position).getMissiontitle());
        ((TextView) convertView.findViewById(R.id.mTaskDetail)).setText(list.get(position).getMissioncontext());
        TextView submit = (TextView) convertView.findViewById(R.id.mTaskSubmit);
        // Text and disabled state are set on every bind, so a recycled row always reads as
        // completed and can't be tapped.
        submit.setText("已完成");
        submit.setEnabled(false);
        return convertView;
    }

    /**
     * Stores the given list itself; it must not be null, since getCount calls size on it.
     */
    public void notifyData(List<DailyTaskBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
