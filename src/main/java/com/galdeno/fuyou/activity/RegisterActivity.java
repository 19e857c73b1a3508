/*
 * Collects a phone number, SMS verification code and password, and on submit hands them to
 * RegisterAddActivity. The button inside the code field posts the phone number to the SMS URL and
 * starts a 60-second countdown on that button. A status 0 reply locks the phone field and stores
 * the reply's data in the data field. Status 103 shows the server's message and goes to
 * LoginActivity, and any other status shows its code. Submit continues only when all three fields
 * are non-empty, the agreement box is checked and data is non-null, and it then finishes this
 * screen.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.ui.EditTextWithImage;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.mEditInputPhone)
    EditTextWithImage mEditInputPhone;
    @Bind(R.id.mEditInputValid)
    EditTextWithImage mEditInputValid;
    @Bind(R.id.mEditInputPwd)
    EditTextWithImage mEditInputPwd;
    @Bind(R.id.mTvLoginNow)
    TextView mTvLoginNow;
    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;
    @Bind(R.id.mTvProtocol)
    TextView mTvProtocol;
    @Bind(R.id.mCheckBoxProtocol)
    CheckBox mCheckBox;
    @Bind(R.id.mTitle)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // statusHeight must be set before setStatusHeight, because the override below copies it
        // into the height of the status-bar spacer.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mTitle.setText("注册");
        mEditInputPhone.getImageView().setImageResource(R.drawable.icon_regedit_phone);
        mEditInputValid.getImageView().setImageResource(R.drawable.icon_regedit_validcode);
        mEditInputPwd.getImageView().setImageResource(R.drawable.icon_regedit_pwd);

        mEditInputPhone.getEditText().setHint("请输入您的手机号");
        mEditInputValid.getEditText().setHint("请输入您的验证码");
        mEditInputPwd.getEditText().setHint("请输入您的密码");

        mEditInputPhone.getEditText().setTextColor(getResources().getColor(R.color.font_black));
        mEditInputValid.getEditText().setTextColor(getResources().getColor(R.color.font_black));
        mEditInputPwd.getEditText().setTextColor(getResources().getColor(R.color.font_black));
        // Shows the button inside the code field. OnSendValidCode handles its taps and TimerCount
        // relabels it.
        mEditInputValid.getButton().setVisibility(View.VISIBLE);
        mEditInputValid.getButton().setOnClickListener(new OnSendValidCode());

        mTvProtocol.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);

        mEditInputPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditInputValid.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Combining TYPE_CLASS_TEXT with the password variation hides the typed password.
        mEditInputPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The agreement box starts checked, so submit passes that check unless the user clears it.
        mCheckBox.setChecked(true);

        // Runs for 60000 ms in 1000 ms steps, each tick showing whole seconds left by integer
        // division. For example, 42500 ms left shows "42秒".
        timer = new TimerCount(60000, 1000);


    }

    /**
     * Null until a status 0 SMS reply sets it, and submit refuses to continue while it is null.
     */
    String data;

    @OnClick({R.id.mTvLoginNow, R.id.mBtnSubmit, R.id.mTvProtocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvLoginNow:
                Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.mBtnSubmit:
                String phone = mEditInputPhone.getEditText().getText().toString();
                String valid = mEditInputValid.getEditText().getText().toString();
                String pwd = mEditInputPwd.getEditText().getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so whitespace-only input
                // passes this check. Any empty field stops submission with one combined message.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(valid) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(RegisterActivity.this, "请检查手机号 验证码 或密码");
                    return;
                }
                // The agreement check runs before the code check, so with the box cleared the
                // agreement message appears even if no code was sent.
                if (mCheckBox.isChecked()) {
                    if (data != null) { // a code was sent; the server checks it when she registers
                        Intent registerAddIntent = new Intent(RegisterActivity.this, RegisterAddActivity.class);
                        phone = mEditInputPhone.getEditText().getText().toString();
                        valid = mEditInputValid.getEditText().getText().toString();
                        pwd = mEditInputPwd.getEditText().getText().toString();
                        // The three values travel as string extras under these keys. finish then
                        // removes this screen, so going back from the next one does not return
                        // here.
                        registerAddIntent.putExtra("phone", phone);
                        registerAddIntent.putExtra("valid", valid);
                        registerAddIntent.putExtra("pwd", pwd);
                        startActivity(registerAddIntent);
                        finish();
                    } else {
                        ToastUtils.show(RegisterActivity.this, "验证码不正确");
                    }
                } else {
                    ToastUtils.show(RegisterActivity.this, "同意注册服务协议才能进行注册");
                }
                break;
            case R.id.mTvProtocol:
                // The protocol link only shows a toast, and its text is underlined in onCreate.
                Toast.makeText(getBaseContext(), "用户协议", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * An empty phone field only produces a prompt. Otherwise it starts the countdown and posts
     * mobile with type "0" to the SMS URL.
     */
    class OnSendValidCode implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String requestPhone = mEditInputPhone.getEditText().getText().toString();
            if (!TextUtils.isEmpty(requestPhone)) {
                MLog.e(getData.URL_SEND_SMS);
                // The countdown starts before the request is sent, so the button stays unclickable
                // for the countdown whatever the reply turns out to be.
                timer.start();
                OkHttpUtils
                        .post()
                        .url(getData.URL_SEND_SMS)
                        .addParams("mobile", requestPhone)
                        .addParams("type", "0")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                Gson gson = new Gson();
                                SendSmsBean smsBean = gson.fromJson(response, SendSmsBean.class);
                                int status = smsBean.getStatus();
                                if (status == 0) {
                                    // Making the phone field unfocusable blocks further typing, so
                                    // the number the code was sent to stays in the field that
                                    // submit reads.
                                    mEditInputPhone.getEditText().setFocusable(false);
                                    data = smsBean.getData();
                                    ToastUtils.show(RegisterActivity.this, "请输入收到的验证码");

                                } else if(status == 103){
                                    // Status 103 shows the server's own message for longer, then
                                    // opens login and closes registration.
                                    ToastUtils.show(RegisterActivity.this, smsBean.getMsg(), Toast.LENGTH_LONG);
                                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    ToastUtils.show(RegisterActivity.this, "错误代码：" + String.valueOf(status));
                                }
                            }
                        });
            } else {
                ToastUtils.show(RegisterActivity.this, "请输入手机号");
            }
        }
    }

    private TimerCount timer;

    /**
     * Each tick makes the code button unclickable and shows the seconds left. onFinish relabels it
     * "重发" and makes it clickable again so another code can be requested.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mEditInputValid.getButton().setClickable(false);
            mEditInputValid.getButton().setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mEditInputValid.getButton().setText("重发");
            mEditInputValid.getButton().setClickable(true);
        }
    }
    /**
     * On KitKat and later, sets the height of the LinearLayout with id layout to statusHeight by
     * changing its LayoutParams object in place. Below KitKat nothing changes.
     */
    @Override
    public void setStatusHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.height = statusHeight;
        }
    }
}
