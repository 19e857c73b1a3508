/*
 * Lists daily tasks in two kinds of row, chosen by each item's mission type. Rows of type "0" open
 * a measurement screen picked by the item's remarks. Other rows have a button that takes two taps,
 * "做任务" and then "交任务"; the second tap reports the row to the registered OnDelegate. notifyData
 * replaces the data and redraws, and getView records the last position it built, which getPosition
 * returns.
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
import com.galdeno.fuyou.activity.AbdomenActivity;
import com.galdeno.fuyou.activity.BloodOxygenActivity;
import com.galdeno.fuyou.activity.BloodPressureActivity;
import com.galdeno.fuyou.activity.BloodSugarActivity;
import com.galdeno.fuyou.activity.BodyTempActivity;
import com.galdeno.fuyou.activity.EvaBodyActivity;
import com.galdeno.fuyou.bean.DailyTaskBean;
import com.galdeno.fuyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskAdapter extends BaseAdapter {
    private Context context;
    List<DailyTaskBean.DataBean> list;
    /**
     * BaseAdapter requires view type values in the range 0 to getViewTypeCount()-1, so these two
     * constants must stay 0 and 1 while VIEW_TYPE is 2.
     */
    private final int TYPE_1 = 0;//跳转任务
    private final int TYPE_2 = 1;//非跳转任务
    private final int VIEW_TYPE = 2;// 视图类型数
    /**
     * Holds the last position passed to getView. The list builds rows in whatever order it needs,
     * so this need not be the row the user touched.
     */
    private int position;
    /**
     * Optional listener. When it is null, the second tap on a non-jump task only disables the
     * button.
     */
    OnDelegate onDelegate;

    public DailyTaskAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public int getPosition() {
        return position;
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
    public int getItemViewType(int position) {
        // The mission type is parsed from text, so a non-numeric value throws
        // NumberFormatException. Every number other than 0, negatives included, gives TYPE_2.
        int missionType = Integer.valueOf(list.get(position).getMissiontype());

        if (missionType == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.position = position;
        ViewHolder holder = null;
        // Rows are always inflated anew; recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_unfinished_task, null);
                    holder.mTaskTitle = (TextView) convertView.findViewById(R.id.mTaskTitle);
                    holder.mTaskDetail = (TextView) convertView.findViewById(R.id.mTaskDetail);
                    holder.mTaskSubmit = (TextView) convertView.findViewById(R.id.mTaskSubmit);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_unfinished_task, null);
                    holder.mTaskTitle = (TextView) convertView.findViewById(R.id.mTaskTitle);
                    holder.mTaskDetail = (TextView) convertView.findViewById(R.id.mTaskDetail);
                    holder.mTaskSubmit = (TextView) convertView.findViewById(R.id.mTaskSubmit);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int currentType = getItemViewType(position);
        switch (currentType) {
            case TYPE_1:
                String missionContext = list.get(position).getMissioncontext();
                // Detail text longer than 10 characters gets a line break after the tenth
                // character. For example, a 12-character text shows as 10 characters, a newline,
                // then 2 characters.
                if (missionContext.length() > 10) {
                    StringBuffer stringBuffer = new StringBuffer(missionContext);
                    stringBuffer.insert(10, "\n");
                    holder.mTaskDetail.setText(stringBuffer.toString());
                } else {
                    holder.mTaskDetail.setText(list.get(position).getMissioncontext());
                }
                holder.mTaskTitle.setText(list.get(position).getMissiontitle());
                holder.mTaskSubmit.setText("做任务");
                // The listener captures this call's final position, not the field, so a tap always
                // acts on the item the row was built for.
                holder.mTaskSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remarks "1" to "7" select the screen to open, "5" only shows a toast,
                        // and any other value makes the tap do nothing.
                        if (list.get(position).getMissionremarks().equals("1")) {
                            context.startActivity(new Intent(context, EvaBodyActivity.class));
                        } else if (list.get(position).getMissionremarks().equals("2")) {//血压测试
                            context.startActivity(new Intent(context, BloodPressureActivity.class));
                        } else if (list.get(position).getMissionremarks().equals("3")) {//血氧测试
                            context.startActivity(new Intent(context, BloodOxygenActivity.class));
                        } else if (list.get(position).getMissionremarks().equals("4")) {//血糖测试
                            context.startActivity(new Intent(context, BloodSugarActivity.class));
                        } else if (list.get(position).getMissionremarks().equals("5")) {
                            ToastUtils.show(context, "即将开放");
                        } else if (list.get(position).getMissionremarks().equals("6")) {//体温测试
                            context.startActivity(new Intent(context, BodyTempActivity.class));
                        } else if (list.get(position).getMissionremarks().equals("7")) {//腹围测试
                            context.startActivity(new Intent(context, AbdomenActivity.class));
                        }
                    }
                });
                break;
            case TYPE_2:
                holder.mTaskTitle.setText(list.get(position).getMissiontitle());
                holder.mTaskDetail.setText(list.get(position).getMissioncontext());
                holder.mTaskSubmit.setText("做任务");
                holder.mTaskSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two-tap state lives only in the button's text. A redraw inflates a
                        // fresh row showing "做任务" again, so a half-finished task starts over.
                        if (!"交任务".equals(((TextView) v).getText().toString())) {
                            ((TextView) v).setText("交任务");
                        } else {
                            if (onDelegate != null) {
                                onDelegate.setProgress(position);
                            }
                            ((TextView) v).setClickable(false);
                        }
                    }

                });

                break;
        }

        return convertView;
    }

    /**
     * Keeps the caller's list object itself, and getList returns that same object, so outside
     * changes to it show up on the next redraw.
     */
    public void notifyData(List<DailyTaskBean.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setOnDelegate(OnDelegate onDelegate) {
        this.onDelegate = onDelegate;
    }

    static class ViewHolder {
        public TextView mTaskDetail;
        public TextView mTaskTitle;
        public TextView mTaskSubmit;


    }

    public List<DailyTaskBean.DataBean> getList() {
        return list;
    }

    /**
     * Callback for the second tap on a non-jump task; it receives the adapter position of that
     * task.
     */
    public interface OnDelegate {
        void setProgress(int position);
    }

}
