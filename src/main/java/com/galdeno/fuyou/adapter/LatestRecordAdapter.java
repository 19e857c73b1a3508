/*
 * Shows the latest health readings, one row per index. Each row has a fixed label and icon and the
 * value from the list at the same index, followed by that index's unit; an empty string shows
 * "暂时没有数据" instead. key and imgs are parallel 8-entry tables filled in the constructor. Each
 * getView call also writes the weight value (index 1) into preferences under "weight".
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LatestRecordAdapter extends BaseAdapter {
    private Context context;
    List<String> list;
    /**
     * Index order must match the unit branches in getView: 0 fetal heart through 5 abdomen, then 6
     * and 7 for high and low pressure, which share one icon.
     */
    private List<String> key;
    private List<Integer> imgs;

    public LatestRecordAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        key = new ArrayList<>();
        imgs = new ArrayList<>();
        key.add("胎心");
        key.add("体重");
        key.add("血氧");
        key.add("体温");
        key.add("血糖");
        key.add("腹围");
        key.add("高压");
        key.add("低压");
        imgs.add(R.drawable.ic_blood_fetalheart);
        imgs.add(R.drawable.ic_blood_weight);
        imgs.add(R.drawable.ic_blood_oxy);
        imgs.add(R.drawable.ic_blood_temp);
        imgs.add(R.drawable.ic_blood_sugar);
        imgs.add(R.drawable.ic_blood_abdomen);
        imgs.add(R.drawable.ic_blood_pressure);
        imgs.add(R.drawable.ic_blood_pressure);
    }


    @Override
    public int getCount() {
        // The count comes from the value list, but labels exist only for positions 0 to 7. The
        // list is therefore expected to hold at most 8 values.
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


        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_latest_record, null);
            holder.mRecordKey = (TextView) convertView.findViewById(R.id.mRecordKey);
            holder.mValue = (TextView) convertView.findViewById(R.id.mValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mRecordKey.setText(key.get(position));

        Drawable drawable = context.getResources().getDrawable(imgs.get(position));

        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized to 80
        // by 80 pixels here first.
        drawable.setBounds(0,0,80,80);

        holder.mRecordKey.setCompoundDrawables(drawable,null,null,null);

        // The unit is chosen by index. For example, value "36.5" at position 3 shows as "36.5 °C".
        if (position == 0) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " 次/分");
        } else if (position == 1) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " kg");
        } else if (position == 2) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " %");
        } else if (position == 3) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " °C");
        } else if (position == 4) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " mmol/L");
        } else if (position == 5) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " cm");
        } else if (position == 6) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " mmhg");
        } else if (position == 7) {
            holder.mValue.setText(list.get(position).equals("") ? "暂时没有数据" : list.get(position) + " mmhg");
        }

        // This runs on every row build and always reads index 1, so the list needs at least two
        // entries. For example, "55" is stored as "体重\n\n55Kg".
        PreferenceUtils.setPrefString(context, "weight", "体重\n\n" + list.get(1).toString() + "Kg");
        return convertView;
    }

    public void notifyData(List<String> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }


    static class ViewHolder {
        public TextView mRecordKey;
        public TextView mValue;


    }

}
