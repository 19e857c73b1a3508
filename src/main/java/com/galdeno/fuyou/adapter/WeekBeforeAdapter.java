/*
 * Shows one button per past prenatal check, and the last entry uses a separate "checked" layout.
 * Each button is labelled "第N次\n产检" for its position. A tap opens PreCheckInfoAcitvity with that
 * ordinal text and the entry's birthrecordID.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.PreCheckInfoAcitvity;
import com.galdeno.fuyou.bean.WeekCheckBefore;

import java.util.ArrayList;
import java.util.List;

public class WeekBeforeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;

    List<WeekCheckBefore.DataBean> list=new ArrayList<>();


    public WeekBeforeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every row is inflated anew, and a recycled convertView is not reused.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_week_before, null);
        holder.btn = (Button) convertView.findViewById(R.id.mBtnBefore);
        // The last entry replaces the default row just inflated with the checked layout and labels
        // its button here.
        if (position == list.size()-1) {
            convertView = mInflater.inflate(R.layout.item_week_before_checked, null);
            holder.btn = (Button) convertView.findViewById(R.id.mBtnBefore);
            holder.btn.setText("第" + (position + 1) + "次\n产检");
        }

        convertView.setTag(holder);
        // The loop body runs list.size()-1 times and sets the same label each time. With 3
        // entries, position 0 gets "第1次\n产检". A single entry is the last row and was already
        // labelled above.
        for (int x=0;x<list.size()-1;x++){
            holder.btn.setText("第" + (position + 1) + "次\n产检");
        }



        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PreCheckInfoAcitvity.class);
                // The ordinal text has no line break, unlike the button label.
                intent.putExtra("whichprecheck","第"+(position+1)+"次产检");
                intent.putExtra("birthrecordID",list.get(position).getBirthrecordID());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public void notifyData(List<WeekCheckBefore.DataBean> data){
        this.list=data;
        this.notifyDataSetChanged();
    }



    class ViewHolder {
        public Button btn;
    }

}
