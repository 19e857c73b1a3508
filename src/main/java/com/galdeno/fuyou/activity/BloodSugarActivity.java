/*
 * Records a blood sugar reading together with its measuring phase. The user types a value and
 * picks a phase from a spinner. The upload sends the token, the value, the phase number and a
 * measure value derived from the due date. On a reply with status 0 and data, the circle shows the
 * value in mmol/L, the report text shows the server's result, and RefreshEvaculate is posted.
 * Other statuses show the server message, and transport errors change nothing. History opens
 * RecordSugarActivity.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseResult;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 血糖：选择测量时段（1~7：早前、早后、午前、午后、晚前、晚后、睡前），输入血糖，上传后显示评估结果；“历史记录”进入血糖历史
 */
public class BloodSugarActivity extends BaseActivity implements View.OnClickListener {
    TextView mReturn;
    TextView mTitle;
    TextView mDescribe;
    TextView mSendDoc;
    TextView mReportSugar;
    TextView mCurrentTime;
    CircleWaveView mCircleSugar;
    EditText mResulSugar;
    AppCompatSpinner mSpinnerPhase;
    NetHelp netHelp = new NetHelp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar);
        mReturn = (TextView) findViewById(R.id.mReturn);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mDescribe = (TextView) findViewById(R.id.mDescribe);
        mSendDoc = (TextView) findViewById(R.id.mSendDoc);
        mReportSugar = (TextView) findViewById(R.id.mReportSugar);
        mCurrentTime = (TextView) findViewById(R.id.mCurrentTime);
        mCircleSugar = (CircleWaveView) findViewById(R.id.mCircleSugar);
        mResulSugar = (EditText) findViewById(R.id.mResulSugar);
        mSpinnerPhase = (AppCompatSpinner) findViewById(R.id.mSpinnerPhase);
        mReturn.setOnClickListener(this);
        mDescribe.setOnClickListener(this);
        mSendDoc.setOnClickListener(this);
        // statusHeight must be assigned before setStatusHeight reads it.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(BloodSugarActivity.this);
        mReturn.setVisibility(View.VISIBLE);
        mDescribe.setVisibility(View.VISIBLE);
        mTitle.setText("血糖");
        mDescribe.setText("历史记录");
        mCurrentTime.setText(TimeUtils.getCurrentTimeInString());
        // Starts half full with an empty label until an upload succeeds.
        mCircleSugar.setProgress(50);
        mCircleSugar.setBottom_text("");
        mCircleSugar.setmAmplitude(20);
        mCircleSugar.setmWaveSpeed(5);
        // The label order is the phase code order: position 0 is phase 1. Reordering the labels
        // changes which code is sent.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                Arrays.asList("早前", "早后", "午前", "午后", "晚前", "晚后", "睡前"));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerPhase.setAdapter(adapter);
    }

    /**
     * Runs once the upload finishes; the reply is parsed as BaseResult.
     */
    StringCallback sugarCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            BaseResult bean = gson.fromJson(response, BaseResult.class);
            if (bean.getStatus() == 0 && bean.getData() != null) {
                // The label is read from the field when the reply arrives and gets the unit
                // appended, e.g. 5.6 becomes "5.6mmol/L".
                mCircleSugar.setBottom_text(mResulSugar.getText().toString() + "mmol/L");
                mReportSugar.setText(bean.getData().getResult());
                // 首页的最新记录随之刷新
                EventBus.getDefault().post(new RefreshEvaculate());
            } else {
                showToast(bean.getMsg());
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Computed before the switch, so each click, Return and History included, needs App to
        // hold a logged-in user.
        String daysStr = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            case R.id.mSendDoc:
                // Only emptiness is checked; whitespace or non-numeric text is sent as typed.
                if (mResulSugar.getText().length() > 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", App.getInstance().getLoginUser().getToken());
                    params.put("glucose", mResulSugar.getText().toString());
                    // Spinner position plus one gives the phase code, e.g. selecting 午前 at
                    // position 2 sends "3".
                    params.put("phase", mSpinnerPhase.getSelectedItemPosition() + 1 + "");
                    params.put("measure", daysStr);
                    netHelp.requestCall(getData.URL_UPLOAD_SUGAR, params, sugarCallBack);
                } else {
                    ToastUtils.show(BloodSugarActivity.this, "请输入血糖");
                }
                break;
            case R.id.mDescribe:
                startActivity(RecordSugarActivity.class);
                break;
        }
    }
}
