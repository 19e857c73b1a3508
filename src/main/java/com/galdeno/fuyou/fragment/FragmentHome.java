/*
 * Builds a home screen keyed to the logged-in user's due date: a week label, the avatar, a
 * daily-change headline, one day's task list with a completion bar, and a list of latest
 * measurements whose rows open record screens. After the activity is created, it shows a progress
 * dialog and runs three POST requests in a chain. The daily-change response starts the task
 * request, and the task response starts the latest-record request, whose callbacks close the
 * dialog. The arrow buttons move sinceWhichDay away from today's index whichDay and reload tasks
 * for that day; the back button returns to today. The fragment stays registered with EventBus from
 * onCreate to onDestroy, outliving its view, so callbacks that touch views first check that a
 * bound field is non-null.
 */
package com.galdeno.fuyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.AbdomenActivity;
import com.galdeno.fuyou.activity.BloodOxygenActivity;
import com.galdeno.fuyou.activity.BloodPressureActivity;
import com.galdeno.fuyou.activity.BloodSugarActivity;
import com.galdeno.fuyou.activity.BodyTempActivity;
import com.galdeno.fuyou.activity.DailyChangeActivity;
import com.galdeno.fuyou.activity.DailyTaskActivity;
import com.galdeno.fuyou.activity.EvacuateActivity;
import com.galdeno.fuyou.activity.JokeActivity;
import com.galdeno.fuyou.activity.PersonCenterActivity;
import com.galdeno.fuyou.activity.PregnantEduActivity;
import com.galdeno.fuyou.activity.RecipeActivity;
import com.galdeno.fuyou.activity.WikiActivity;
import com.galdeno.fuyou.adapter.HomeTaskAdapter;
import com.galdeno.fuyou.adapter.LatestRecordAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.DailyTaskBean;
import com.galdeno.fuyou.bean.DataChangeBeansss;
import com.galdeno.fuyou.bean.LatestRecordBean;
import com.galdeno.fuyou.eventbus.RefreshDailyTask;
import com.galdeno.fuyou.eventbus.RefreshEvaculate;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.CustomProgressBar;
import com.galdeno.fuyou.ui.NestedListview;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the item click listener of the latest-record list, registered in onActivityCreated.
 */
public class FragmentHome extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Each field is null before onCreateView and again after onDestroyView.
     */
    @Bind(R.id.mHomeBack)
    TextView mHomeBack;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mArrowLeft)
    TextView mArrowLeft;
    @Bind(R.id.mArrowRight)
    TextView mArrowRight;
    @Bind(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.mBtnPreEdu)
    TextView mBtnPreEdu;//孕妈学堂
    @Bind(R.id.mBtnRecipe)
    TextView mBtnRecipe;// 食谱
    @Bind(R.id.mBtnWiki)
    TextView mBtnWiki;// 百科
    @Bind(R.id.mBtnJoker)
    TextView mBtnJoker;// 笑话
    @Bind(R.id.mScrollView)
    ScrollView mScrollView;
    @Bind(R.id.mDailyChange)
    TextView mDailyChange;
    @Bind(R.id.mDailyMission)
    TextView mDailyMission;
    @Bind(R.id.mListTask)
    NestedListview mListTask;
    @Bind(R.id.mProgressBar)
    CustomProgressBar mProgressBar;
    @Bind(R.id.mLatestRecord)
    NestedListview mLatestRecord;
    @Bind(R.id.mTvProgress)
    TextView mTvProgress;


    /**
     * Replaced by a fresh adapter on each successful task response.
     */
    private HomeTaskAdapter adapter;
    /**
     * Task list from the last successful task response. It stays null until the first one, and the
     * RefreshDailyTask handler checks for that.
     */
    private List<DailyTaskBean.DataBean> data;
    /**
     * Today's week label, computed once in onActivityCreated and restored by the back button.
     */
    private String title;
    /**
     * Day index currently shown. The arrows shift it by one, and updateSwitch requests tasks for
     * it.
     */
    private long sinceWhichDay;
    /**
     * Today's day index, fixed in onActivityCreated. It is used to reload today's tasks and to
     * hide the back button when the arrows return to today.
     */
    private long whichDay;
    private LatestRecordAdapter recordAdapter;
    /**
     * Read in onActivityCreated before setStatusHeight copies it into the layout height.
     */
    int statusHeight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for RefreshDailyTask and RefreshEvaculate. The matching unregister is in
        // onDestroy, so events can arrive while no view is bound.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        statusHeight = ScreenUtils.getStatusHeight(getActivity());
        setStatusHeight(getActivity());
        // Both fields start from the same due-date computation. sinceWhichDay then moves with the
        // arrows, while whichDay keeps today's value.
        sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        whichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // The dialog stays up until a request callback calls stopProgressDialog, normally the
        // latest-record response at the end of the chain.
        mActivity.showProgressDialog(true);
        title = AppUtils.dueDateToString(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());//第几周
        mTitle.setText(title);
        initAvatar();// 用户头像
        AppUtils.dueDate2String(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        requestDailyChange(String.valueOf(sinceWhichDay));
        mLatestRecord.setOnItemClickListener(this);
    }

    /**
     * Fetches the newest measurements and fills mLatestRecord with eight strings in a fixed order:
     * heart, weight, oxygen, temperature, glucose, abdomen, high pressure, low pressure. Each
     * successful response sets a new adapter. A non-zero status or missing data leaves the list as
     * it was.
     */
    private void requestLatestRecord() {
        OkHttpUtils.post()
                .url(getData.URL_LATEST_RECORD)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both callbacks close the dialog, ending the loading state begun in
                        // onActivityCreated.
                        mActivity.stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        mActivity.stopProgressDialog();
                        if (mLatestRecord == null) return; // 视图已销毁
                        Gson gson = new Gson();
                        List<String> value = new ArrayList<String>();
                        LatestRecordBean bean = gson.fromJson(response, LatestRecordBean.class);
                        if (bean.getStatus() == 0) {
                            if (bean.getData() != null) {
                                LatestRecordBean.DataBean data = bean.getData();
                                value.add(data.getHeart());
                                value.add(data.getWeight());
                                value.add(data.getOxygen());
                                value.add(data.getTemp());
                                value.add(data.getGlucose());
                                value.add(data.getAbdomen());
                                value.add(data.getHighpressure());
                                value.add(data.getLowpressure());
                                recordAdapter = new LatestRecordAdapter(getActivity());
                                mLatestRecord.setAdapter(recordAdapter);
                                recordAdapter.notifyData(value);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化任务接口
     */
    private void initTask(String day) {
        // Zeroes and restarts the bar while the request is pending. initProgress sets the real
        // counts once tasks arrive.
        mProgressBar.setProgress(0);
        mProgressBar.start();
        OkHttpUtils.post()
                .url(getData.URL_DDAILY_TASK)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", day)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("FragmentHome DailyTask = " + e.toString());
                        // On failure the chain stops here, so this callback closes the dialog
                        // itself.
                        mActivity.stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mListTask == null) return; // 视图已销毁
                        // The record request starts before parsing and whatever the status is.
                        // This keeps the chain going so that its callbacks close the dialog.
                        requestLatestRecord();
                        Gson gson = new Gson();
                        DailyTaskBean bean = gson.fromJson(response, DailyTaskBean.class);
                        int status = bean.getStatus();
                        if (status == 0) {
                            data = bean.getData();
                            adapter = new HomeTaskAdapter(getActivity());
                            mListTask.setAdapter(adapter);
                            adapter.notifyData(data);
                            initProgress(data);
                            // Any row opens the daily task screen. The listener is set again on
                            // every response.
                            mListTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    openActivity(DailyTaskActivity.class);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Counts tasks whose permissionstate equals "2" as completed and gives the completed count and
     * total to the bar before start. For example, five tasks with two in state "2" show 2/5.
     */
    private void initProgress(List<DailyTaskBean.DataBean> data) {
        // 进度条
        List<DailyTaskBean.DataBean> completed = new ArrayList<>();
        for (int x = 0; x < data.size(); x++) {
            if (data.get(x).getPermissionstate().equals("2")) {
                completed.add(data.get(x));
            }
        }
        mProgressBar.setProgress(0);
        mTvProgress.setText(completed.size() + "/" + data.size());
        Log.e("FragmentHome completed = ", completed.size() + "");
        mProgressBar.setCompleted(completed.size());
        mProgressBar.setTotal(data.size());
        mProgressBar.start();
    }

    // 用户头像
    private void initAvatar() {
        // A non-null head picture is parsed into a URI, and the avatar becomes a link to the
        // personal center. With none, the bundled default drawable is shown and no click listener
        // is set.
        if (App.getInstance().getLoginUser().getHeadpic() != null) {
            // When isThree is true, the stored value is used as a full URI. Otherwise it is
            // prefixed with getData.BASE_WEBVIEW.
            if (App.getInstance().isThree()) {
                Uri uri = Uri.parse(App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
                mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(PersonCenterActivity.class);
                    }
                });
            } else {
                Uri uri = Uri.parse(getData.BASE_WEBVIEW + App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
                mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(PersonCenterActivity.class);
                    }
                });
            }
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.default_avatar);
            mAvatar.setImageURI(uri);
        }
    }

    /**
     * Posts the whichday index, read from the sinceWhichDay field. On status 0, it writes the
     * change headline into mDailyChange with two leading spaces.
     */
    private void requestDailyChange(String whichday) {
        Log.e("FragmentHome which=  ", String.valueOf(sinceWhichDay));
        OkHttpUtils.post()
                .url(getData.URL_DDAILY_CHANGE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", String.valueOf(sinceWhichDay))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("home Ex = " + e.toString());
                        mActivity.stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                        if (mListTask != null) initTask(String.valueOf(whichDay)); // 每日任务不依赖每日一变
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mDailyChange == null) return; // 视图已销毁
                        // Tasks are requested before parsing, so a non-zero status here does not
                        // block the task list.
                        initTask(String.valueOf(whichDay)); // 每日任务
                        Gson gson = new Gson();
                        DataChangeBeansss bean = gson.fromJson(response, DataChangeBeansss.class);
                        int status = bean.getStatus();
                        if (status == 0) {
                            String mamatitle = bean.getData().getChangemama().getMamatitle();
                            mDailyChange.setText("  " + mamatitle);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The null checks in pending callbacks rely on this to skip work
        // for a destroyed view.
        ButterKnife.unbind(this);
    }


    /**
     * Shared handler for the nine views named in the annotation. The binder wires each one to this
     * method through a debouncing listener.
     */
    @OnClick({R.id.mHomeBack, R.id.mBtnPreEdu, R.id.mBtnRecipe, R.id.mBtnWiki, R.id.mBtnJoker, R.id.mDailyChange, R.id.mArrowLeft, R.id.mArrowRight, R.id.mDailyMission})
    public void onClick(View view) {
        switch (view.getId()) {
            // Returns to today: hides the back button, restores the week label, resets
            // sinceWhichDay to today's index and reloads today's tasks.
            case R.id.mHomeBack:
                mHomeBack.setVisibility(View.GONE);
                mTitle.setText(title);
                sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
                initTask(String.valueOf(whichDay));
                break;

            case R.id.mBtnPreEdu://孕妈学堂
                startActivity(new Intent(getActivity(), PregnantEduActivity.class));
                break;
            case R.id.mBtnRecipe://营养
                startActivity(new Intent(getActivity(), RecipeActivity.class));
                break;
            case R.id.mBtnWiki://百科
                startActivity(new Intent(getActivity(), WikiActivity.class));
                break;
            case R.id.mBtnJoker://笑话
                startActivity(new Intent(getActivity(), JokeActivity.class));
                break;
            case R.id.mDailyChange://每日一变
                startActivity(new Intent(getActivity(), DailyChangeActivity.class));//每日一变
                break;
            case R.id.mDailyMission://每日任务
                openActivity(DailyTaskActivity.class);
                break;

            // Each arrow moves the shown day by one and redraws the title and tasks through
            // updateSwitch. There is no limit on how far the arrows can move.
            case R.id.mArrowLeft://向左
                sinceWhichDay--;
                updateSwitch();
                break;
            case R.id.mArrowRight://向右
                sinceWhichDay++;
                updateSwitch();
                break;

        }
    }

    /**
     * Turns sinceWhichDay into a week-plus-day title and requests that day's tasks. For example,
     * day 45 gives 45 / 7 = 6 and 45 % 7 = 3, so the title reads 6周+3天.
     */
    private void updateSwitch() {
        String week = String.valueOf(sinceWhichDay / 7);
        String day = String.valueOf(sinceWhichDay % 7);
        mTitle.setText(week + "周+" + day + "天");
        initTask(String.valueOf(sinceWhichDay));

        mProgressBar.setProgress(0);
        mProgressBar.start();
        // Shown on every switch, then hidden again below when the arrows land back on today.
        mHomeBack.setVisibility(View.VISIBLE);

        // Alpha 100 out of 255 makes the button background partly transparent.
        mHomeBack.getBackground().setAlpha(100);
        if (sinceWhichDay == whichDay) {
            mHomeBack.setVisibility(View.GONE);
        }
    }


    /**
     * On API 19 and later, sets the height of the host activity's R.id.layout view to the status
     * bar height stored in statusHeight.
     */
    public void setStatusHeight(Activity activity) {
        //判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.layout);
            //设置布局根据状态栏的高度向下偏移
            layout.getLayoutParams().height = statusHeight;
        }
    }


    /**
     * Maps latest-record rows by position. Position 0 and any position past 7 open nothing.
     * Positions 6 and 7, where requestLatestRecord adds high and low pressure, both open the
     * blood-pressure screen. Position 3 passes flag=home to the temperature screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1://排便记录
                openActivity(EvacuateActivity.class);
                break;
            case 2://血氧
                openActivity(BloodOxygenActivity.class);
                break;
            case 3://体温
                openActivityExtra(BodyTempActivity.class, "flag", "home");
                break;
            case 4: //血糖
                openActivity(BloodSugarActivity.class);
                break;
            case 5://腹围
                openActivity(AbdomenActivity.class);
                break;
            case 6://血压
                openActivity(BloodPressureActivity.class);
                break;
            case 7://血压
                openActivity(BloodPressureActivity.class);
                break;
        }
    }

    /**
     * EventBus calls this on the posting thread because no threadMode is given. It reloads today's
     * tasks and, while that request is pending, redraws the bar from the previous task list; the
     * task response then replaces it.
     */
    @Subscribe
    public void onEventMainThread(RefreshDailyTask refreshDailyTask) {
        if (mListTask == null) return; // 视图已销毁
        initTask(String.valueOf(whichDay));
        MLog.e("refreshDailyTask");
        if (data != null) initProgress(data); // 首次取任务失败时还没有任务
    }

    // 记录最新一条数据
    @Subscribe
    public void onEventMainThread(RefreshEvaculate refreshEvaculate) {
        // Reloads the latest-record list when a RefreshEvaculate event is posted. The response
        // callback checks mLatestRecord for null itself.
        MLog.e("refreshTest");
        requestLatestRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; after this, no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
