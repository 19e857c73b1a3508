/*
 * Supplies a fixed run of 300 gallery items. Each item is a plain TextView built in code rather
 * than inflated, and the position serves as both the item and its id.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;

/**
 * 每日内容上方的日期画廊：一项一天，位置即孕期第几天（作为whichday发给服务器）
 */
public class PreEduDailyAdapter extends BaseAdapter {
    /** 孕期280天，过预产期后仍可往后看两周余 */
    private static final int DAYS = 300;
    private Context context;

    public PreEduDailyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return DAYS;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position boxed as an Integer, so callers read the day index straight
        // from getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView day = (TextView) convertView;
        // Gravity, padding and colour are set only when a new TextView is created, and recycled
        // views keep them. Only the text changes per position, for example "第0天" at position 0 and
        // "第299天" at position 299.
        if (day == null) {
            day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setPadding(30, 15, 30, 15);
            day.setTextColor(context.getResources().getColor(R.color.pink));
        }
        day.setText("第" + position + "天");
        return day;
    }
}
