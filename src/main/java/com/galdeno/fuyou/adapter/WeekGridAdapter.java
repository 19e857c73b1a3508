/*
 * Draws a fixed grid of 40 numbered week cells. The cell for whichweek uses the "current" layout,
 * the cell for recordmin uses the "check" layout, and the rest use the default layout. Tapping a
 * cell opens WeeklyDetailActivity with the week number as text and birthrecordID. notifyData sets
 * all three values and redraws; until then both week numbers are 0, which matches no cell.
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
import com.galdeno.fuyou.activity.WeeklyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WeekGridAdapter extends BaseAdapter {

    private List<Button> list=new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private int whichweek,recordmin;
    /**
     * The cell count is always weeksize and does not depend on list.
     */
    private int weeksize=40;
    String birthrecordID;

    public WeekGridAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return weeksize;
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
        convertView = mInflater.inflate(R.layout.item_calendar_weekly, null);

        // Week numbers are 1-based and positions 0-based, so whichweek 12 highlights position 11.
        // whichweek is tested first, so it wins when both numbers are equal.
        if (position == whichweek-1) {
            convertView = mInflater.inflate(R.layout.item_calendar_weekly_curnt, null);
        }else if (position == recordmin-1){
            convertView = mInflater.inflate(R.layout.item_calendar_weekly_check, null);
        }
        ViewHolder holder = new ViewHolder();

        holder.btn = (Button) convertView.findViewById(R.id.mBtnItem);
        convertView.setTag(holder);
        // The cell shows its 1-based week number, the same value passed as "whichweek" on tap.
        holder.btn.setText(""+(position+1));
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WeeklyDetailActivity.class);
                intent.putExtra("whichweek",""+(position+1));
                intent.putExtra("birthrecordID",birthrecordID);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public void notifyData(int whichweek,int recordmin,String birthrecordID){
        this.birthrecordID=birthrecordID;
        this.whichweek=whichweek;
        this.recordmin=recordmin;
        this.notifyDataSetChanged();
    }



    class ViewHolder {
        public Button btn;
    }

}
