/*
 * Runs the login screen, which offers two ways to sign in. Phone-and-password login posts the
 * entered fields to the login URL. WeChat login goes through ShareSDK authorization; its listener
 * sends the returned unionid to the third-party login URL and, on status 0, exchanges the returned
 * token for the user profile. On success both paths end the same way: the user data is stored in
 * App and in the "user" SharedPreferences entry, MainActivity starts, and this screen finishes.
 * App's three flag records which path was used.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.galdeno.fuyou.MainActivity;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.ThreeLoginBean;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.ui.EditTextWithImage;
import com.galdeno.fuyou.ui.LoadingDialog;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.NetUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.mEditInputPhone)
    EditTextWithImage mEditInputPhone;
    @Bind(R.id.mEditInputPwd)
    EditTextWithImage mEditInputPwd;
    @Bind(R.id.mForgetPwd)
    TextView mForgetPwd;
    @Bind(R.id.mRegister)
    TextView mRegister;
    @Bind(R.id.mBtnLogin)
    Button mBtnLogin;
    @Bind(R.id.mWELogin)
    TextView mWELogin;

    /**
     * Holds the password-login request. The WeChat-path requests are built and executed without
     * being kept.
     */
    private RequestCall requestCall;
    /**
     * Filled by paListener and read later by requestThree and its callback, so requestThree must
     * run only after onComplete has set it.
     */
    private String unionid;
    private String headimgurl;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        App.getInstance().addActi(this);
        // Binding must come after setContentView, because the generated binder looks up required
        // views in the inflated layout and fails if they are absent.
        ButterKnife.bind(this);

        // Initialised here so that weChatLogin and quxiao can fetch the WeChat platform later.
        ShareSDK.initSDK(this);

        mEditInputPhone.getEditText().getBackground().setAlpha(130);
        mEditInputPwd.getEditText().getBackground().setAlpha(130);
        mEditInputPhone.getImageView().setImageResource(R.drawable.icon_username);
        mEditInputPwd.getImageView().setImageResource(R.drawable.icon_pwd);
        mEditInputPhone.getEditText().setHint("请输入您的手机号");
        mEditInputPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditInputPwd.getEditText().setHint("请输入您的密码");
        // The password variation has effect only when combined with TYPE_CLASS_TEXT. Together they
        // mask the typed characters.
        mEditInputPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * One handler serves four views and dispatches on view id. Every case ends in break or return,
     * so no case falls through into the next.
     */
    @OnClick({R.id.mForgetPwd, R.id.mRegister, R.id.mBtnLogin, R.id.mWELogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mForgetPwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.mRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                // Clears App's threeparty value. The WeChat path sets that value to the unionid
                // before it opens this same screen.
                App.getInstance().setThreeparty("");
                break;
            case R.id.mBtnLogin:
                // Marks this as a non-third-party login. The WeChat path sets the same flag to
                // true.
                App.getInstance().setThree(false);
                if (NetUtils.isConnected(this)) {
                    String inputPhone = mEditInputPhone.getEditText().getText().toString();
                    String inputPwd = mEditInputPwd.getEditText().getText().toString();
                    // isEmpty rejects only zero-length text. Whitespace-only input such as "  "
                    // passes and is sent to the server.
                    if (TextUtils.isEmpty(inputPhone) || TextUtils.isEmpty(inputPwd)) {
                        ToastUtils.show(this, "账号或密码不能为空");
                        return;
                    } else {
                        // The dialog is shown before the request and dismissed first in both
                        // callbacks, so it closes whether the request fails or succeeds.
                        LoadingDialog.show(this, "", "正在加载...");
                        requestCall = OkHttpUtils
                                .post()
                                .url(getData.URL_LOGIN)
                                .addParams("phone", mEditInputPhone.getEditText().getText().toString())
                                .addParams("password", mEditInputPwd.getEditText().getText().toString())
                                .build();
                        requestCall.execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LoadingDialog.dismiss(LoginActivity.this);
                                MLog.e("LoginActivity *** E = " + e.toString());
                            }

                            @Override
                            public void onResponse(String response) {
                                LoadingDialog.dismiss(LoginActivity.this);
                                MLog.e(response.toString());
                                Gson gson = new Gson();
                                // The JSON is parsed into UserBean, and its status picks the
                                // branch. Status 0 logs in. Status 112 opens RegisterAddActivity
                                // without finishing this screen. Statuses 104 and 102 show fixed
                                // messages. Any other status is shown as its number; for example,
                                // 500 shows the toast "500".
                                UserBean userBean = gson.fromJson(response, UserBean.class);
                                int status = userBean.getStatus();
                                if (status == 0) {
                                    UserBean.DataBean data = userBean.getData();
                                    App.getInstance().setUser(data);
                                    Gson g = new Gson();
                                    String userInfo = g.toJson(data);
                                    // The profile is kept in memory in App and also serialised
                                    // back to JSON under key "user" in the private prefs file
                                    // "user". commit writes synchronously, before MainActivity is
                                    // started.
                                    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                                    editor.putString("user", userInfo);
                                    editor.commit();
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    // Finishing removes the login screen from the back stack, so
                                    // pressing back in MainActivity does not return here.
                                    finish();
                                } else if (status == 112) {
                                    startActivity(new Intent(LoginActivity.this, RegisterAddActivity.class));
                                } else if (status == 104) {
                                    ToastUtils.show(LoginActivity.this, "密码错误");
                                } else if (status == 102) {
                                    ToastUtils.show(LoginActivity.this, "用户不存在,快去注册吧！");
                                } else {
                                    ToastUtils.show(LoginActivity.this, String.valueOf(status));
                                }
                            }
                        });
                        break;
                    }
                } else {
                    // Only the password path checks connectivity first. The WeChat path sends its
                    // requests without this check.
                    ToastUtils.show(this, "网络故障，请检查网络连接");
                    break;
                }
            case R.id.mWELogin:
                weChatLogin();
                break;
        }
    }

    private void weiBoLogin() {

    }

    private void QQLogin() {

    }

    /**
     * ShareSDK calls this listener when authorization completes, fails or is cancelled. Only
     * completion on the WeChat platform continues the login; errors and cancellation are only
     * logged.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            MLog.e("授权成功了");
            if (platform.getName().equals(Wechat.NAME)) {
                MLog.e(hashMap.get("nickname").toString());
                MLog.e("wechat =  " + hashMap.toString());
                // unionid and headimgurl are read from the returned user-info map. The avatar and
                // the three flag are stored in App before the server request starts.
                unionid = hashMap.get("unionid").toString();
                headimgurl = hashMap.get("headimgurl").toString();
                App.getInstance().setWxAvatar(headimgurl);
                App.getInstance().setThree(true);
                MLog.e("unionid = " + unionid + "  headimgurl = " + headimgurl);
                requestThree();
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            MLog.e("授权错误" + throwable.toString());
        }

        @Override
        public void onCancel(Platform platform, int action) {
            MLog.e("授权取消");
        }
    };

    private void weChatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(paListener);
        // Passing null asks for the authorized user's own info. The result arrives asynchronously
        // in paListener.onComplete.
        wechat.showUser(null);
    }


    /**
     * Posts the unionid with type "2". On status 0 the returned token goes to requestQueryToken.
     * On status 102 the unionid is stored in App as threeparty and RegisterActivity opens, without
     * this screen finishing. No other status is handled, and request errors are only logged.
     */
    private void requestThree() {
        MLog.e("union ID login= " + unionid);
        OkHttpUtils
                .post()
                .url(getData.URL_LOGIN_THREE)
                .addParams("threeparty", unionid)
                .addParams("type","2")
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
                        if(bean.getStatus()==0){
                            String token=bean.getData().getToken();
                            requestQueryToken(token);
                        }else if(bean.getStatus()==102){
                            App.getInstance().setThreeparty(unionid);
                            Intent i=new Intent(LoginActivity.this,RegisterActivity.class);
                            startActivity(i);
                        }
                    }
                });
    }


    /**
     * Exchanges the token for the user profile. Status 0 is handled exactly like a successful
     * password login: the profile goes to App and to prefs, then MainActivity starts and this
     * screen finishes. Any other status is shown as its number.
     */
    private void requestQueryToken(final String token) {
        OkHttpUtils
                .post()
                .url(getData.URL_USER_TOKEN)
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
                            // Same prefs file and key as the password path, so either login path
                            // leaves the same stored profile.
                            getSharedPreferences("user", MODE_PRIVATE).edit().putString("user",userInfo).commit();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtils.show(LoginActivity.this, String.valueOf(status));
                        }
                    }
                });
    }


    /**
     * Removes the stored WeChat authorization, but only when isAuthValid reports a valid one;
     * otherwise it does nothing.
     */
    public void quxiao(View v) {
        Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
        if (wx.isAuthValid()) {
            MLog.e("授权取消");
            wx.removeAccount(true);
        }
    }
}
