/*
 * Collects free-text feedback and sends it to the server. A tap on submit reaches onClick, which
 * calls requestFeedback. That method posts the login token, the entered text, the device model and
 * the OS release string, then shows a toast based on the status in the reply. A tap on return
 * closes the screen.
 */
package com.galdeno.fuyou.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity{

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDescribe)
    TextView mDescribe;
    @Bind(R.id.mFeedback)
    EditText mFeedback;
    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mTitle.setText("意见反馈");
        mReturn.setVisibility(View.VISIBLE);
    }


    /**
     * Reads mFeedback at the moment of the call, so the text sent is whatever is in the field when
     * submit is tapped; an empty field is sent as an empty string. The field is not cleared
     * afterwards.
     */
    private void requestFeedback(){
        OkHttpUtils.post()
                .url(getData.URL_FEEDBACK)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("feedback", mFeedback.getText().toString())
                .addParams("model", Build.MODEL)
                .addParams("version", Build.VERSION.RELEASE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged, so the user sees no toast in that
                        // case.
                        MLog.e("FeedBack = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SendSmsBean sendSmsBean = gson.fromJson(response, SendSmsBean.class);
                        // Status 0 shows the thanks toast. Any other status shows the failure text
                        // followed by the status and the server message, so status 3 with msg
                        // "bad" appends " 3 bad".
                        if (sendSmsBean.getStatus() == 0) {
                            showToast("感谢您的反馈");
                        } else {
                            showToast("反馈失败 " + sendSmsBean.getStatus() + " " + sendSmsBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Both ids here have debounced listeners in the binder, which route taps to this switch.
     */
    @OnClick({R.id.mBtnSubmit, R.id.mReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnSubmit:
                requestFeedback();
                break;
            case R.id.mReturn:
                this.finish();
                break;
        }
    }
}
