/*
 * Lists the daily tasks for today's day index, split into unfinished and completed lists with a
 * completed/total progress bar. requestTask loads them once from onCreate; when the unfinished
 * adapter reports a task through its delegate, requestSubmit posts the new state and, on success,
 * refreshTasks reloads the same endpoint. Both loads end in refreshView, which repartitions the
 * tasks, updates both adapters and the progress, and posts RefreshDailyTask on EventBus so other
 * screens can reload.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.adapter.DailyTaskAdapter;
import com.galdeno.fuyou.adapter.DailyTaskCpld;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.DailyTaskBean;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.eventbus.RefreshDailyTask;
import com.galdeno.fuyou.ui.CustomProgressBar;
import com.galdeno.fuyou.ui.NestedListview;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日任务界面
 */
public class DailyTaskActivity extends BaseActivity {
    @Bind(R.id.mTitle)
    TextView mTitle;
    private DailyTaskAdapter adapter; // 每日任务1
    private DailyTaskCpld completedAdapter; // 每日任务完成时的listview
    @Bind(R.id.mProgressBar)
    CustomProgressBar mProgressBar; // 百分比动画
    @Bind(R.id.mListUnfinished)
    NestedListview mListUnfinished; // 显示未完成任务
    @Bind(R.id.mListComplete)
    ListView mListComplete; // 显示完成的任务
    @Bind(R.id.mReturn)
    TextView mReturn; // 返回按钮
    @Bind(R.id.percent)
    TextView percent; // 完成的百分比

    /**
     * Day index from the login user's due date and today, sent as whichday on every load.
     */
    private long whichDay;
    /**
     * Index of the task last reported by the delegate; being static it is shared by all instances,
     * and requestSubmit reads it to pick the permissionID.
     */
    private static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);//状态栏高度
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText("每日任务");
//        获得第多少天
        whichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // The dialog opened here is closed only by requestTask's callbacks, on error or on
        // response.
        showProgressDialog(true);

        adapter = new DailyTaskAdapter(this);
        completedAdapter = new DailyTaskCpld(this);

        mListUnfinished.setAdapter(adapter);
        mListComplete.setAdapter(completedAdapter);

        adapter.setOnDelegate(new DailyTaskAdapter.OnDelegate() {
            @Override
            public void setProgress(int id) {
                // Stored first because requestSubmit reads the index from this field when it
                // builds its parameters.
                position = id;
                MLog.d("getMissiontype = " + adapter.getList().get(id).getMissiontype());
                // Missiontype "0" submits type "1" and "1" submits type "2"; any other missiontype
                // sends nothing.
                if (adapter.getList().get(id).getMissiontype().equals("0")) {
                    requestSubmit("1");
                } else if (adapter.getList().get(id).getMissiontype().equals("1")) {
                    requestSubmit("2");
                }
            }
        });

        requestTask();
    }

    /**
     * 第一次发起请求
     */
    private void requestTask() {

        OkHttpUtils
                .post()
                .url(getData.URL_DDAILY_TASK)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", String.valueOf(whichDay))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e) {
                        stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {

                        stopProgressDialog();
                        Gson gson = new Gson();
                        DailyTaskBean bean = gson.fromJson(response, DailyTaskBean.class);
                        int status = bean.getStatus();//状态值status
                        if (status == 0) {
                            refreshView(bean);
                        } else {
                            // A non-zero status is shown to the user as the raw number.
                            ToastUtils.show(DailyTaskActivity.this, String.valueOf(status));
                        }
                    }
                });
    }

    /**
     * 提交完成情况
     *
     * @param num 提交类型
     */
    private void requestSubmit(String num) {
        OkHttpUtils
                .post()
                .url(getData.URL_ALTER_TASK_STATUS)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("permissionID", adapter.getList().get(position).getPermissionID())
                .addParams("type", num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.d("requestSubmit onError = " + e.toString());
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SendSmsBean bean = gson.fromJson(response, SendSmsBean.class);
                        int status = bean.getStatus();

                        MLog.d("requestSubmit onResponse = " + bean.toString());
                        // Only status 0 triggers the toast and the reload; other statuses are
                        // logged and otherwise ignored.
                        if (status == 0) {
                            ToastUtils.show(DailyTaskActivity.this, "任务已完成");
                            refreshTasks();//刷新界面
                        }
                    }
                });
    }

    /**
     * 提交状态后需要刷新界面
     */
    private void refreshTasks() {

        // Same request as requestTask, but it neither shows nor closes the progress dialog and
        // logs the reply together with whichDay.
        OkHttpUtils
                .post()
                .url(getData.URL_DDAILY_TASK)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", String.valueOf(whichDay))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.d("refreshTasks onError = " + e.toString());
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {


                        Gson gson = new Gson();
                        DailyTaskBean bean = gson.fromJson(response, DailyTaskBean.class);

                        MLog.d("refreshTasks onResponse = " + bean.toString() + "\n" + whichDay);
                        int status = bean.getStatus();//状态值status
                        if (status == 0) {
                            refreshView(bean);
                        } else {
                            ToastUtils.show(DailyTaskActivity.this, String.valueOf(status));
                        }
                    }
                });
    }

    @OnClick({R.id.mReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReturn:
                // Posted before finish so subscribers reload their task summary when the user
                // leaves via this button.
                EventBus.getDefault().post(new RefreshDailyTask());
                finish();
                break;
        }
    }

    /**
     * 返回数据后刷新UI
     *
     * @param bean
     */
    void refreshView(DailyTaskBean bean) {
        // Splits the tasks by permissionstate: "2" is completed, "0" and "1" are unfinished, and
        // any other state lands in neither list.
        List<DailyTaskBean.DataBean> data = bean.getData();
        List<DailyTaskBean.DataBean> unfinished = new ArrayList<>();
        List<DailyTaskBean.DataBean> completed = new ArrayList<>();
        for (int x = 0; x < data.size(); x++) {
            if (data.get(x).getPermissionstate().equals("2")) {
                completed.add(data.get(x));
            } else if (data.get(x).getPermissionstate().equals("0") || data.get(x).getPermissionstate().equals("1")) {
                unfinished.add(data.get(x));
            }
        }

        adapter.notifyData(unfinished);
        completedAdapter.notifyData(completed);
        // The total is the full data size, so dropped states still count: states 0, 2, 1, 2, 5
        // give 2 unfinished, 2 completed and the text "2/5".
        percent.setText(completed.size() + "/" + data.size());
        // The bar receives the completed count and the total before start is called; an empty task
        // list gives 0 and 0.
        mProgressBar.setCompleted(completed.size());
        mProgressBar.setTotal(data.size());
        mProgressBar.start();

        // 通知刷新每日任务
        EventBus.getDefault().post(new RefreshDailyTask());

    }
}
