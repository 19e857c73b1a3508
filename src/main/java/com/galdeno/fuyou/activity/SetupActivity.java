/*
 * Drives the settings screen: it shows the signed-in user's phone, closes the screen or opens the
 * password screen, and links or unlinks a WeChat account through a switch. Turning the switch on
 * starts a ShareSDK authorization. Its callback stores the WeChat avatar, marks the app as linked,
 * then fetches the user record again and saves it as JSON in preferences. Turning the switch off
 * clears the local link, and if an authorization exists it removes it and asks the server to
 * unbind. A failed or cancelled authorization turns the switch back off on the UI thread, which
 * runs the off branch again.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseBean;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.ui.IntentUtil;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.PreferenceUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 设置
 */
public class SetupActivity extends BaseActivity {


    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDescribe)
    TextView mDescribe;
    @Bind(R.id.mPhone)
    TextView mPhone;
    @Bind(R.id.mRelAlterPwd)
    RelativeLayout mRelAlterPwd;
    @Bind(R.id.mRelTips)
    RelativeLayout mRelTips;
    @Bind(R.id.mRelShare)
    RelativeLayout mRelShare;
    @Bind(R.id.mWeChat)
    SwitchCompat mWeChat;
    @Bind(R.id.mRelAccount)
    RelativeLayout mRelAccount;
    /**
     * Both are set from the WeChat authorization result; headimgurl is also passed to App as the
     * avatar.
     */
    private String unionid;
    private String headimgurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        // statusHeight must be measured before setStatusHeight runs, because that method copies it
        // into the height of the spacer layout.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("系统设置");
        mReturn.setVisibility(View.VISIBLE);

        // Shows a placeholder text when the logged-in user has no phone.
        mPhone.setText(App.getInstance().getLoginUser().getPhone() != null ? App.getInstance().getLoginUser().getPhone() : "无");
        // The switch is checked before its listener is attached, so restoring the linked state
        // does not start a new authorization.
        if (App.getInstance().isThree()) {
            mWeChat.setChecked(true);
        }
        mWeChat.setOnCheckedChangeListener(new WeChatChanged());

    }

    @OnClick({R.id.mReturn, R.id.mDescribe, R.id.mPhone, R.id.mRelAccount, R.id.mRelAlterPwd, R.id.mRelTips, R.id.mRelShare})
    public void onClick(View view) {
        // mDescribe, mPhone, mRelAccount, mRelTips and mRelShare are also routed here but match no
        // case, so clicks on them do nothing.
        switch (view.getId()) {
            case R.id.mReturn:
                this.finish();
                break;
            case R.id.mRelAlterPwd:
                Intent it = new Intent(SetupActivity.this, ForgetPwdActivity.class);
                IntentUtil.openActivity(this, it, 0);
                break;
        }
    }

    /**
     * Posts the session token with a fixed type value. Only status 0 produces a confirmation
     * toast; other statuses are ignored and network errors are only logged.
     */
    private void requestCancleWx() {
        OkHttpUtils.post()
                .url(getData.URL_DELETE_THREE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("SetupActivity Del Wx" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);

                        int status = baseBean.getStatus();
                        if (status == 0) {
                            showToast("微信授权已解除");
                        }
                    }
                });
    }

    @Override
    public void setStatusHeight(Activity activity) {
        // On KITKAT and later, the view with id layout is sized to the status bar height, and it
        // must be a LinearLayout or the cast fails. On older versions the layout keeps its
        // inflated size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            layout.getLayoutParams().height = statusHeight;
        }
    }

    class WeChatChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            if (isChecked) {
                weChatLogin();
            } else {
                // The preference is cleared on every change to off, including when unchecked
                // resets the switch after a failed authorization.
                PreferenceUtils.setPrefBoolean(SetupActivity.this, "wechat", false);
                Platform weixin = ShareSDK.getPlatform(SetupActivity.this, Wechat.NAME);
                if (weixin.isAuthValid()) {//判断授权是否成功过，是不是已经登录过
                    MLog.e("授权取消");
                    // The local link state is cleared before the server call, so it stays cleared
                    // even if the unbind request fails.
                    App.getInstance().setThree(false);
                    weixin.removeAccount(true);
                    requestCancleWx();//服务器解绑微信
                }
            }
        }
    }

    private void weChatLogin() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);

        weixin.SSOSetting(false);  //设置false表示使用SSO授权方式
        // Authorization is asynchronous: showUser only starts it, and the result arrives later in
        // paListener.
        weixin.setPlatformActionListener(paListener); // 设置授权事件回调
        weixin.showUser(null);//执行这里，就进行了授权功能
    }

    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            MLog.e("授权成功了");
            // The nickname, unionid and headimgurl keys must all be in the map, because toString
            // is called on each lookup.
            if (platform.getName().equals(Wechat.NAME)) {
                MLog.e(hashMap.get("nickname").toString());
                MLog.e("wechat =  " + hashMap.toString());
                unionid = hashMap.get("unionid").toString();
                headimgurl = hashMap.get("headimgurl").toString();
                App.getInstance().setWxAvatar(headimgurl);
                App.getInstance().setThree(true);
                MLog.e("unionid = " + unionid + "  headimgurl = " + headimgurl);
                // App is marked as linked before the user record is fetched again, so the switch
                // and App agree even if that request fails.
                requestQueryToken();
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            MLog.e("错误了" + throwable.toString());
            // The reset goes through runOnUiThread so the view is changed on the UI thread,
            // whatever thread delivers this callback.
            runOnUiThread(unchecked);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            MLog.e("取消了");
            runOnUiThread(unchecked);
        }
    };

    //授权未成功时开关回到未绑定
    Runnable unchecked = new Runnable() {
        @Override
        public void run() {
            mWeChat.setChecked(false);
        }
    };

    //第三方授权后调用该方法，查询用户信息
    private void requestQueryToken() {

        // Sends only the session token. On status 0 the returned data replaces the in-memory user
        // and is written with commit, as JSON under key user in the user preferences file, so the
        // link survives a restart. Any other status is shown as a raw number in a toast, and
        // network errors are only logged.
        OkHttpUtils.post()
                .url(getData.URL_USER_TOKEN)
                .addParams("token", App.getInstance().getLoginUser().getToken())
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
                            String user = gson.toJson(data);
                            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
                            preferences.edit().putString("user", user).commit();
                        } else {
                            showToast(String.valueOf(status));
                        }
                    }
                });
    }

}
