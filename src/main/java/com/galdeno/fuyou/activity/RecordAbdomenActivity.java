/*
 * Charts the user's recorded abdomen measurements for one pregnancy week. onCreate works out the
 * current week from the due date, registers with EventBus, fills the week and day spinners, and
 * requests that week's records. Each successful reply is parsed by ParserUtils into chart points
 * and drawn into aChartAbdHistory, replacing the previous chart. Picking a week reloads the data;
 * picking a specific day opens DeleteAbdActivity for that week and day. A RefreshAbdomenRecord
 * event reloads the current week, and onDestroy unregisters.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.AChartBean;
import com.galdeno.fuyou.bean.AbdomenBean;
import com.galdeno.fuyou.eventbus.RefreshAbdomenRecord;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.ui.AChartView;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ParserUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordAbdomenActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDescribe)
    TextView mDescribe;
    @Bind(R.id.mSpinnerWeek)
    AppCompatSpinner mSpinnerWeek;
    @Bind(R.id.mSpinnerDay)
    AppCompatSpinner mSpinnerDay;
    @Bind(R.id.aChart_abd_history)
    LinearLayout aChartAbdHistory;
    /**
     * The week number as a string (1 to 40 from the spinner). It is sent as the request parameter
     * and updated whenever a week is picked.
     */
    private String week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwei_history);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText("腹围历史记录");

        // This string is later parsed with Integer.valueOf, so it must be numeric or spinner setup
        // throws NumberFormatException.
        week = AppUtils.whichweek(App.getInstance().getLoginUser().getDuedate(),TimeUtils.getCurrentDate());
        showProgressDialog(true);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initSpinner();//spinner 选择事件
        initData(week);
    }

    /**
     * spinner 选择事件
     */
    private void initSpinner() {
        List<String> mWeekItems = new ArrayList<>();
        List<String> mDayItems = new ArrayList<>();
        // The week spinner has 40 items, "孕1周" to "孕40周", so position p stands for week p + 1.
        for (int i = 1; i <= 40; i++) {
            mWeekItems.add("孕" + i + "周");
        }
        for (int j = 1; j <= 7; j++) {
            // "全部" is inserted before day 1, which gives 8 items in which position n is "第n日" and
            // position 0 means all days.
            if (j ==1){
                mDayItems.add("全部");
            }
            mDayItems.add("第" + j + "日");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mWeekItems);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mDayItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerWeek.setAdapter(adapter);
        mSpinnerDay.setAdapter(adapter2);
        // For week "12" this selects position 11.
        mSpinnerWeek.setSelection(Integer.valueOf(week) - 1);//默认孕周为当天孕周
        mSpinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 11 becomes week "12".
                week = (position + 1) + "";
                initData(week);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("全部") opens nothing. For a week at position 11 and a day at position
                // 3, the extras sent are week "12" and day "3".
                if (position != 0) {
                    Intent it = new Intent(RecordAbdomenActivity.this, DeleteAbdActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("week", (mSpinnerWeek.getSelectedItemPosition() + 1) + "");
                    bundle.putString("day", position + "");
                    it.putExtras(bundle);
                    startActivity(it);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * 网络请求，获取历史记录
     * @param week 孕期
     */
    void initData(String week) {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getInstance().getLoginUser().getToken());
        params.put("week", week);
        MLog.d("week = " + week);
        // netHelp and abdomenCallback are field initializers, so they already exist before
        // onCreate calls this.
        netHelp.requestCall(getData.URL_ABDOMEN, params, abdomenCallback);
    }

    NetHelp netHelp = new NetHelp();
    /**
     * One callback instance serves every initData request, both the initial one and those from
     * week changes and refresh events.
     */
    StringCallback abdomenCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            MLog.e("RecordAbdomen == " + e.toString());
            stopProgressDialog();
            showToast("网络故障，请检查网络连接");
        }

        @Override
        public void onResponse(String response) {
            // Runs before parsing. If the status is not 0 or data is null, the previous chart
            // stays and no message is shown.
            stopProgressDialog();
            Gson gson = new Gson();
            AbdomenBean abdomenBean = gson.fromJson(response, AbdomenBean.class);
            if (abdomenBean.getStatus() == 0 && abdomenBean.getData() != null) {
                ArrayList<AChartBean> aChartBeans = ParserUtils.parserAbdomen(abdomenBean);
                initAChartView(aChartBeans);
            }
        }
    };


    void initAChartView(ArrayList<AChartBean> aChartBeans) {
        // Clears the old chart so the container holds only the chart for the latest reply.
        aChartAbdHistory.removeAllViews();
        AChartView aChartView = new AChartView(this);
        aChartView.setyTitle("hello");
        aChartAbdHistory.addView(aChartView.getView(aChartBeans));
    }


    @OnClick({R.id.mReturn, R.id.mDescribe})
    public void onClick(View view) {
        // Only mReturn has a case; it closes the activity.
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
        }
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread; the method's name
     * does not choose the thread.
     */
    @Subscribe
    public void onEventMainThread(RefreshAbdomenRecord refreshAbdomenRecord) {
        MLog.d("refreshAbdRecord");
        // Reloads the week currently held in the week field.
        initData(week);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
