/*
 * Shows home-screen task rows numbered from 1. A row uses the completed layout when its
 * permissionstate is "2" and the go-finish layout when it is "0" or "1". getItemViewType keeps
 * recycled rows matched to these layouts. notifyData replaces the list, logs each item and
 * redraws.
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
import com.galdeno.fuyou.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskAdapter extends BaseAdapter {
    private Context context;
    private List<DailyTaskBean.DataBean> list=new ArrayList<>();

    public HomeTaskAdapter(Context context) {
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

    // One view type per layout, so a recycled row always has the layout of its task's state
    @Override
    public int getItemViewType(int position) {
        // State "2" gives type 0, and every other state gives type 1, including values outside 0,
        // 1 and 2.
        return list.get(position).getPermissionstate().equals("2") ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is chosen only when a row view is first created. A recycled view keeps the
        // layout it was inflated with, which getItemViewType makes the layout of this row's state.
        if (null == convertView) {
            holder = new ViewHolder();
            if (list.get(position).getPermissionstate().equals("2") ) {
               //完成部分
                convertView = LayoutInflater.from(context).inflate(R.layout.item_task_completed_home, null);
            } else if (list.get(position).getPermissionstate().equals("0") || list.get(position).getPermissionstate().equals("1")) {
                //去完成
                convertView = LayoutInflater.from(context).inflate(R.layout.item_task_gofinish_home, null);
            }
            // Both layouts are read with the same four ids. mTaskGoto and mHasFinished are kept in
            // the holder but are not set in this method.
            holder.mTaskDescribe = (TextView) convertView.findViewById(R.id.mTaskDes);
            holder.mTaskGoto = (TextView) convertView.findViewById(R.id.mGoFinish);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mHasFinished = (TextView) convertView.findViewById(R.id.mHasFinished);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTaskDescribe.setText(list.get(position).getMissiontitle());
        // Java evaluates the expression left to right, so the addition happens before the
        // concatenation. Position 0 becomes 1, then "1".
        holder.tv_num.setText(position + 1 + "");



        return convertView;
    }

    public void notifyData(List<DailyTaskBean.DataBean> list) {
        this.list = list;
        // Every item is logged through its toString before the list redraws.
        for(DailyTaskBean.DataBean l:list){
            MLog.e("task"+l.toString());
        }
        this.notifyDataSetChanged();
    }


    static class ViewHolder {
        public TextView mTaskDescribe;
        public TextView mHasFinished;
        public TextView mTaskGoto;
        public TextView tv_num;


    }

}
