/*
 * Resets a password through an SMS code. The send-code button posts the phone number, starts a
 * 60-second countdown that keeps the button unclickable, and on a status 0 reply locks the phone
 * field. Submit checks that the two new-password fields match, then posts phone, password and
 * code; status 0 opens LoginActivity and closes this screen. setStatusHeight is overridden to size
 * a layout spacer to the status bar height.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mEtValid)
    EditText mEtValid;
    @Bind(R.id.mSendCode)
    Button mSendCode;
    @Bind(R.id.mEtNewPwd)
    EditText mEtNewPwd;
    @Bind(R.id.mEtNewPwdEnter)
    EditText mEtNewPwdEnter;
    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;

    /**
     * Holds the data value from the most recent successful send-code reply; here it is only
     * logged.
     */
    private String data;
    /**
     * Created once in onCreate and reused for every send, so a later start() restarts the same
     * 60-second countdown.
     */
    private TimerCount timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mTitle.setText("忘记密码");
        mReturn.setVisibility(View.VISIBLE);
        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds by integer
        // division, so 59500 ms left shows 59.
        timer = new TimerCount(60000, 1000);
    }

    @OnClick({R.id.mSendCode, R.id.mReturn, R.id.mBtnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSendCode:
                String phone = mEtPhone.getText().toString();
                // Only an empty field is rejected; any non-empty text, including spaces, is sent
                // as the mobile number.
                if (!TextUtils.isEmpty(phone)) {
                    // The countdown and the sent toast start before the server replies, so they
                    // run even if the request later fails or returns an error status.
                    timer.start();
                    ToastUtils.show(this, "验证码已发送");
                    OkHttpUtils.post()
                            .url(getData.URL_SEND_SMS)
                            .addParams("mobile", mEtPhone.getText().toString())
                            .addParams("type", "1")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    SendSmsBean bean = gson.fromJson(response, SendSmsBean.class);
                                    int status = bean.getStatus();
                                    if (status == 0) {
                                        // Once the server accepts the number, the phone field can
                                        // no longer take focus, so the number cannot be edited
                                        // while the code is pending.
                                        mEtPhone.setFocusable(false);
                                        data = bean.getData();
                                        MLog.e(data);
                                        ToastUtils.show(ForgetPwdActivity.this, "请输入收到的验证码");
                                    } else {
                                        // Any non-zero status is shown as a raw number in the
                                        // toast.
                                        ToastUtils.show(ForgetPwdActivity.this, "错误代码：" + String.valueOf(status));
                                    }
                                }
                            });
                } else {
                    ToastUtils.show(this, "手机号不能为空");
                }
                break;
            case R.id.mBtnSubmit:
                String pwd = mEtNewPwd.getText().toString();
                String pwd_enter = mEtNewPwdEnter.getText().toString();
                // Only equality is checked, so two empty fields count as matching and the request
                // is still sent.
                if (pwd.equals(pwd_enter)) {
                    // The password comes from the confirmation field, which equals mEtNewPwd after
                    // the check above.
                    OkHttpUtils.post()
                            .url(getData.URL_ALTER_PWD)
                            .addParams("phone", mEtPhone.getText().toString())
                            .addParams("password", mEtNewPwdEnter.getText().toString())
                            .addParams("code", mEtValid.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    SendSmsBean sendSmsBean = gson.fromJson(response, SendSmsBean.class);
                                    MLog.e(sendSmsBean.toString());
                                    int status = sendSmsBean.getStatus();
                                    // On success, LoginActivity is started before finish() so this
                                    // screen is replaced rather than left on the back stack; other
                                    // statuses show the server message.
                                    if (status == 0) {
                                        ToastUtils.show(ForgetPwdActivity.this, "密码修改成功，请再次登录");
                                        startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                                        finish();
                                    } else {
                                        ToastUtils.show(ForgetPwdActivity.this, sendSmsBean.getMsg());
                                    }
                                }
                            });
                } else {
                    ToastUtils.show(this, "两次密码不一致");
                }
                break;
            case R.id.mReturn:
                this.finish();
                break;
        }
    }


    /**
     * Reads statusHeight, which onCreate sets just before calling this method. On versions below
     * KitKat the spacer keeps its layout height. R.id.layout must be a LinearLayout or the cast
     * throws.
     */
    @Override
    public void setStatusHeight(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            layout.getLayoutParams().height = statusHeight;
        }
    }

    /**
     * Inner class, so its callbacks update mSendCode on the enclosing activity.
     */
    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Sets the button unclickable on every tick, so it stays disabled for the whole
            // countdown.
            mSendCode.setClickable(false);
            mSendCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and changes its label for a resend, which goes
            // through the same mSendCode branch.
            mSendCode.setText("重发");
            mSendCode.setClickable(true);
        }
    }
}
