/*
 * Takes a body temperature reading and uploads it with the login token and a measure value derived
 * from the due date and today's date. A reply with status 0 and data labels the circle with the
 * value in °C, shows the server's result in the report text, and posts RefreshEvaculate. Other
 * statuses show the server message, and transport errors are ignored. History opens
 * RecordTempActivity.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 体温：输入体温，上传后显示评估结果；“历史记录”进入体温历史
 */
public class BodyTempActivity extends BaseActivity implements View.OnClickListener {
    TextView mReturn;
    TextView mTitle;
    TextView mDescribe;
    TextView mSendDoc;
    TextView mReportTemp;
    TextView mCurrentTime;
    CircleWaveView mCircleTemp;
    EditText mResulTemp;
    NetHelp netHelp = new NetHelp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_temp);
        mReturn = (TextView) findViewById(R.id.mReturn);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mDescribe = (TextView) findViewById(R.id.mDescribe);
        mSendDoc = (TextView) findViewById(R.id.mSendDoc);
        mReportTemp = (TextView) findViewById(R.id.mReportTemp);
        mCurrentTime = (TextView) findViewById(R.id.mCurrentTime);
        mCircleTemp = (CircleWaveView) findViewById(R.id.mCircleTemp);
        mResulTemp = (EditText) findViewById(R.id.mResulTemp);
        mReturn.setOnClickListener(this);
        mDescribe.setOnClickListener(this);
        mSendDoc.setOnClickListener(this);
        // statusHeight must be set before setStatusHeight copies it into the spacer.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(BodyTempActivity.this);
        mReturn.setVisibility(View.VISIBLE);
        mDescribe.setVisibility(View.VISIBLE);
        mTitle.setText("体温");
        mDescribe.setText("历史记录");
        mCurrentTime.setText(TimeUtils.getCurrentTimeInString());
        // Half full with an empty label until an upload succeeds.
        mCircleTemp.setProgress(50);
        mCircleTemp.setBottom_text("");
        mCircleTemp.setmAmplitude(20);
        mCircleTemp.setmWaveSpeed(5);
    }

    StringCallback tempCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            BaseResult bean = gson.fromJson(response, BaseResult.class);
            // Success needs both status 0 and a data block.
            if (bean.getStatus() == 0 && bean.getData() != null) {
                // Label read from the field when the reply arrives, e.g. 36.8 becomes "36.8°C".
                mCircleTemp.setBottom_text(mResulTemp.getText().toString() + "°C");
                mReportTemp.setText(bean.getData().getResult());
                // 首页的最新记录随之刷新
                EventBus.getDefault().post(new RefreshEvaculate());
            } else {
                showToast(bean.getMsg());
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Computed before the switch, so every click here, Return included, needs App to hold a
        // logged-in user.
        String daysStr = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            case R.id.mSendDoc:
                // Only a non-empty field is required; the text is sent as typed.
                if (mResulTemp.getText().length() > 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", App.getInstance().getLoginUser().getToken());
                    params.put("temp", mResulTemp.getText().toString());
                    params.put("measure", daysStr);
                    netHelp.requestCall(getData.URL_UPLOAD_TEMP, params, tempCallBack);
                } else {
                    ToastUtils.show(BodyTempActivity.this, "请输入体温");
                }
                break;
            case R.id.mDescribe:
                startActivity(RecordTempActivity.class);
                break;
        }
    }
}
