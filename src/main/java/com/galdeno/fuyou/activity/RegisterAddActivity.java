/*
 * Handles the second step of registration: it collects a due date, nickname, relation and
 * birthday, then posts them with the phone, password and code received as intent extras. After a
 * successful registration it logs in with phone and password, or, when App reports a third-party
 * session, through a chain of requests. In that chain, third-party login yields a token, the token
 * is used to upload the avatar, and then to fetch the user. Each successful login path stores the
 * user in App and in the "user" SharedPreferences, opens MainActivity and finishes. The token
 * field carries state between the chained callbacks.
 */
package com.galdeno.fuyou.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.galdeno.fuyou.MainActivity;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.bean.ThreeLoginBean;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.ui.LoadingDialog;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.NetUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class RegisterAddActivity extends BaseActivity {

    @Bind(R.id.mTvDate)
    TextView mTvDate;

    @Bind(R.id.mCalendarPick)
    LinearLayout mCalendarPick;


    @Bind(R.id.mNickName)
    LinearLayout mNickName;

    @Bind(R.id.mTvNickName)
    EditText mEtNicknama;


    @Bind(R.id.mTvRelation)
    TextView mTvRelation;

    @Bind(R.id.mRelation)
    LinearLayout mRelation;

    @Bind(R.id.mTvBirthday)
    TextView mTvBirthday;

    @Bind(R.id.mBirthday)
    LinearLayout mBirthday;

    @Bind(R.id.mBtnSubmit)
    Button mBtnSubmit;

    @Bind(R.id.mRadio)
    RadioGroup mRadioGroup;

    @Bind(R.id.rb_dad)
    RadioButton rbDad;
    @Bind(R.id.rb_mom)
    RadioButton rbMom;


    /**
     * Filled from the intent extras in onCreate. valid is posted as the verification code, and
     * phone and pwd are reused by requestLogin.
     */
    private String phone;
    private String valid;
    private String pwd;
    /**
     * Set only by requestThreeLogin on a status of 0, then read by updateThreeAvatar;
     * requestQueryToken receives it as a parameter.
     */
    private String token;


    //第三方登陆相关属性
    private String threeparty;
    /**
     * Becomes "2" when a third-party id is present and "" otherwise; either value is posted with
     * the registration.
     */
    private String type;

    /**
     * Posted as the relation parameter and changed only by the radio group listener set up in
     * onCreate.
     */
    private String relation = "1"; //布局默认选中rb_mom


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_add);
        // Binding has to follow setContentView so the views exist, and precede the listener setup
        // below, which dereferences mRadioGroup and rbDad.
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        valid = getIntent().getStringExtra("valid");
        pwd = getIntent().getStringExtra("pwd");
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);


        // A checkedId equal to rbDad's id gives "0"; every other id gives "1".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbDad.getId()) {
                    relation = "0";
                } else {
                    relation = "1";
                }
            }
        });
    }

    /**
     * Single handler for the four clickable views wired by the binder; the relation row case does
     * nothing.
     */
    @OnClick({R.id.mCalendarPick, R.id.mBirthday, R.id.mBtnSubmit, R.id.mRelation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCalendarPick:
                Calendar nowEnd = Calendar.getInstance();
                Calendar nowStart = Calendar.getInstance();

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new DateCallBack(),
                        nowEnd.get(Calendar.YEAR),
                        nowEnd.get(Calendar.MONTH),
                        nowEnd.get(Calendar.DAY_OF_MONTH)
                );

                dpd.vibrate(false);

                // The due date may run from today up to 279 days ahead. Adding zero leaves
                // nowStart at the current moment, so earlier days are disabled. The dialog opens
                // on today because its initial values were read from nowEnd before it was moved.
                nowEnd.add(Calendar.DAY_OF_MONTH, 279);
                nowStart.add(Calendar.DAY_OF_MONTH, 0);
                dpd.setMaxDate(nowEnd);
                dpd.setMinDate(nowStart);
                dpd.show(getFragmentManager(), "Datepickerdialog");

                break;
            case R.id.mBirthday:
                Calendar cEnd = Calendar.getInstance();
                Calendar cStart = Calendar.getInstance();

                // Opens on year 1990, month index 0 (January, since Calendar months start at
                // zero), day 1. It allows dates from 106 years back up to today.
                DatePickerDialog birthdayDpd = DatePickerDialog.newInstance(
                        new DateBirthCallBack(),
                        1990,
                        0,
                        1
                );
                birthdayDpd.vibrate(false);

                cStart.add(Calendar.YEAR, -106);
                cEnd.add(Calendar.DAY_OF_MONTH, 0);
                birthdayDpd.setMaxDate(cEnd);
                birthdayDpd.setMinDate(cStart);
                birthdayDpd.show(getFragmentManager(), "Datepickerbirth");

                break;

            case R.id.mBtnSubmit:
                // threeparty ends up equal to App's value in both branches. A non-empty value
                // marks the registration as third-party by setting type to "2".
                if (App.getInstance().getThreeparty().equals("")) {
                    threeparty = "";
                } else {
                    threeparty = App.getInstance().getThreeparty();
                }

                if (!"".equals(threeparty)) {
                    type = "2";
                } else {
                    type = "";
                }
                showToast("threeparty = " + threeparty + "\n type = " + type);
                MLog.e("threeparty = " + threeparty + "\n" + "type = " + type + "\n");
                // The catch covers exceptions thrown while building or starting the request on
                // this thread. Failures of the request itself arrive in onError instead, which
                // dismisses the dialog and only logs.
                try {
                    if (NetUtils.isConnected(this)) {
                        // The loading dialog is dismissed in onError, at the start of onResponse,
                        // and in the catch below.
                        LoadingDialog.show(this, "", "正在加载...");
                        OkHttpUtils.post().url(getData.URL_REGISTER)
                                .addParams("phone", phone)
                                .addParams("password", pwd)
                                .addParams("code", valid)
                                .addParams("nickname", mEtNicknama.getText().toString())
                                .addParams("relation", relation)
                                .addParams("duedate", mTvDate.getText().toString())
                                .addParams("birthday", mTvBirthday.getText().toString())
                                .addParams("threeparty", threeparty)
                                .addParams("type", type)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        LoadingDialog.dismiss(RegisterAddActivity.this);
                                        MLog.e("RegsiterAdd Excp= " + e.toString());
                                    }

                                    @Override
                                    public void onResponse(String response) {

                                        LoadingDialog.dismiss(RegisterAddActivity.this);

                                        Gson gson = new Gson();
                                        UserBean bean = gson.fromJson(response, UserBean.class);

                                        int status = bean.getStatus();
                                        // Status 0 means success. Any other status is shown with
                                        // the server's message, and the user stays on this screen.
                                        if (status == 0) {
                                            ToastUtils.show(RegisterAddActivity.this, "注册成功");
                                            MLog.d("register = " + bean.getData().toString());


                                            // Which login follows is decided by App.isThree, not
                                            // by the threeparty value computed above.
                                            if (!App.getInstance().isThree()) {
                                                requestLogin();
                                            } else {
                                                requestThreeLogin();
                                            }
                                        } else {
                                            ToastUtils.show(RegisterAddActivity.this, String.valueOf(status) + " " + bean.getMsg());
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.show(RegisterAddActivity.this, "当前无网络");
                    }
                } catch (Exception e) {
                    MLog.e("Register---add" + e.toString());
                    LoadingDialog.dismiss(RegisterAddActivity.this);
                    showToast("网络故障，请检查网络连接");
                }

                break;

            case R.id.mRelation:
                break;


        }
    }

    /**
     * First link of the third-party chain: logs in with App's third-party id and type "2". Only a
     * status of 0 stores the token and continues to updateThreeAvatar. Other statuses and network
     * errors end the chain with at most a log entry.
     */
    private void requestThreeLogin() {
        OkHttpUtils.post().url(getData.URL_LOGIN_THREE)
                .addParams("threeparty", App.getInstance().getThreeparty())
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("ThreeParty Ex= " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson g = new Gson();
                        ThreeLoginBean bean = g.fromJson(response, ThreeLoginBean.class);
                        if (bean.getStatus() == 0) {
                            token = bean.getData().getToken();
                            updateThreeAvatar();
                        }
                    }
                });
    }

    /**
     * Sends the token and App's avatar URL as headurl, with every other profile field as an empty
     * string.
     */
    private void updateThreeAvatar() {
        MLog.e("avatar url = " + App.getInstance().getWxAvatar());

        OkHttpUtils.post().url(getData.URL_ALTER_PERSONAL_INFO)
                .addParams("token", token)
                .addParams("nickname", "")
                .addParams("relation", "")
                .addParams("duedate", "")
                .addParams("birthday", "")
                .addParams("headurl", App.getInstance().getWxAvatar())
                .addParams("city", "")
                .addParams("mailbox", "")
                .addParams("address", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("RegAdd = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SendSmsBean bean = gson.fromJson(response, SendSmsBean.class);
                        // requestQueryToken runs whatever status this response carries. The parsed
                        // message is only logged, after the next request has been started.
                        requestQueryToken(token);

                        Log.e("alter", bean.getMsg());
                    }
                });
    }

    /**
     * The parameter shadows the token field and holds the same value when called from
     * updateThreeAvatar. On status 0 the user data is saved to App and, as JSON, under key "user"
     * in the "user" preferences. commit writes synchronously before MainActivity starts and this
     * activity finishes. Any other status shows only its number.
     */
    private void requestQueryToken(String token) {
        OkHttpUtils.post().url(getData.URL_USER_TOKEN)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("LoginThree token" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(response, UserBean.class);
                        int status = userBean.getStatus();
                        if (status == 0) {
                            MLog.e("查询三方");
                            UserBean.DataBean data = userBean.getData();
                            App.getInstance().setUser(data);
                            Gson g = new Gson();
                            String userInfo = g.toJson(data);
                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                            editor.putString("user", userInfo);
                            editor.commit();
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            ToastUtils.show(RegisterAddActivity.this, String.valueOf(status));
                        }
                    }
                });
    }


    /**
     * Logs in with the phone and password from the intent extras and, on status 0, stores the user
     * the same way as requestQueryToken. A non-zero status shows nothing, and a network error is
     * only logged, so the user stays on this screen.
     */
    private void requestLogin() {
        OkHttpUtils.post().url(getData.URL_LOGIN)
                .addParams("phone", phone)
                .addParams("password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("RegAdd Err = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(response, UserBean.class);
                        int status = userBean.getStatus();
                        if (status == 0) {
                            UserBean.DataBean data = userBean.getData();
                            App.getInstance().setUser(data);
                            Gson g = new Gson();
                            String userInfo = g.toJson(data);
                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                            editor.putString("user", userInfo);
                            editor.commit();
                            startActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the picked due date into mTvDate, which submit posts as duedate.
     */
    private class DateCallBack implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so month index 2
            // and day 5 end the text in -3-5.
            mTvDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
    }


    /**
     * Uses the same format as DateCallBack, but writes into mTvBirthday, which submit posts as
     * birthday.
     */
    private class DateBirthCallBack implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            mTvBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
    }
}
