/*
 * Takes a blood oxygen saturation and a heart rate reading and uploads them. The upload carries
 * the login token and a measure value derived from the due date and today's date. Two animated
 * circles stand for the two readings. A reply with status 0 and data writes the entered values
 * under the circles, fills the report text from the server's result, and posts RefreshEvaculate.
 * Other statuses show the server message, and transport errors change nothing on screen. History
 * opens RecordOxyActivity.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UpBloodOxyBean;
import com.galdeno.fuyou.eventbus.RefreshEvaculate;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.CircleWaveView;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 血氧：输入血氧饱和度和心率，上传后显示评估结果；“历史记录”进入血氧历史
 */
public class BloodOxygenActivity extends BaseActivity implements View.OnClickListener {
    TextView mReturn;
    TextView mTitle;
    TextView mDescribe;
    TextView mSendDoc;
    TextView mReportOxygen;
    TextView mCurrentTime;
    CircleWaveView mCircleOxy;
    CircleWaveView mCircleRate;
    EditText mResulOxygen;
    EditText mResulRate;
    /**
     * One helper sends every upload made from this screen.
     */
    NetHelp netHelp = new NetHelp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen);
        mReturn = (TextView) findViewById(R.id.mReturn);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mDescribe = (TextView) findViewById(R.id.mDescribe);
        mSendDoc = (TextView) findViewById(R.id.mSendDoc);
        mReportOxygen = (TextView) findViewById(R.id.mReportOxygen);
        mCurrentTime = (TextView) findViewById(R.id.mCurrentTime);
        mCircleOxy = (CircleWaveView) findViewById(R.id.mCircleOxy);
        mCircleRate = (CircleWaveView) findViewById(R.id.mCircleRate);
        mResulOxygen = (EditText) findViewById(R.id.mResulOxygen);
        mResulRate = (EditText) findViewById(R.id.mResulRate);
        mReturn.setOnClickListener(this);
        mDescribe.setOnClickListener(this);
        mSendDoc.setOnClickListener(this);
        // Order matters: statusHeight must hold its value before setStatusHeight copies it into
        // the spacer.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(BloodOxygenActivity.this);
        mReturn.setVisibility(View.VISIBLE);
        mDescribe.setVisibility(View.VISIBLE);
        mTitle.setText("血氧");
        mDescribe.setText("历史记录");
        mCurrentTime.setText(TimeUtils.getCurrentTimeInString());
        // Both circles start half full with empty labels. The rate circle uses wave speed 3
        // instead of 5.
        mCircleOxy.setProgress(50);
        mCircleOxy.setBottom_text("");
        mCircleOxy.setmAmplitude(20);
        mCircleOxy.setmWaveSpeed(5);
        mCircleRate.setProgress(50);
        mCircleRate.setBottom_text("");
        mCircleRate.setmAmplitude(20);
        mCircleRate.setmWaveSpeed(3);
    }

    StringCallback oxyCallBack = new StringCallback() {
        // Transport errors are dropped: no toast and no change on screen.
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            UpBloodOxyBean bean = gson.fromJson(response, UpBloodOxyBean.class);
            // Success needs status 0 and a data block; any other reply takes the toast branch.
            if (bean.getStatus() == 0 && bean.getData() != null) {
                // Labels come from the input fields as they read when the reply arrives, not as
                // they were sent. So an edit made while the request was in flight shows here, e.g.
                // 98 becomes "98%".
                mCircleOxy.setBottom_text(mResulOxygen.getText().toString() + "%");
                mCircleRate.setBottom_text(mResulRate.getText().toString());
                mReportOxygen.setText(bean.getData().getResult());
                // 首页的最新记录随之刷新
                EventBus.getDefault().post(new RefreshEvaculate());
            } else {
                showToast(bean.getMsg());
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Computed before the switch, so every click, Return and History included, needs App to
        // hold a logged-in user.
        String daysStr = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            case R.id.mSendDoc:
                // Only emptiness is checked, and both fields must be non-empty. The text is sent
                // as typed, with no numeric check here.
                if (mResulOxygen.getText().length() > 0 && mResulRate.getText().length() > 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", App.getInstance().getLoginUser().getToken());
                    params.put("oxygen", mResulOxygen.getText().toString());
                    params.put("rate", mResulRate.getText().toString());
                    params.put("measure", daysStr);
                    netHelp.requestCall(getData.URL_UPLOAD_BLOODOXYGEN, params, oxyCallBack);
                } else {
                    ToastUtils.show(BloodOxygenActivity.this, "请输入血氧和心率");
                }
                break;
            case R.id.mDescribe:
                startActivity(RecordOxyActivity.class);
                break;
        }
    }
}
