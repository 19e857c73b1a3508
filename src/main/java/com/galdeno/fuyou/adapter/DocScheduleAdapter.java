/*
 * Feeds an adapter view one cell per time string, showing each string exactly as given. Starting
 * from an empty array keeps the count at 0 until notifyData supplies times.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;

/**
 * 医生的出诊时间，每格一段
 */
public class DocScheduleAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] times = new String[0];

    public DocScheduleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return times.length;
    }

    @Override
    public Object getItem(int position) {
        return times[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no cell is offered for reuse; recycled cells just get new text.
            convertView = mInflater.inflate(R.layout.item_doc_schedule, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mScheduleTime)).setText(times[position]);
        return convertView;
    }

    /**
     * Stores the array itself, so a null array would break getCount; an empty array clears the
     * cells.
     */
    public void notifyData(String[] times) {
        this.times = times;
        notifyDataSetChanged();
    }
}
