/*
 * Shows a full-screen splash image with an enter animation, then after one second sends the user
 * on. On the first launch it goes to GuideActivity. Otherwise it goes to MainActivity or
 * LoginActivity, depending on the login state restored from the "user" preferences. isFirstRun
 * reads and clears the first-launch flag in one step, so only the first run of the delayed
 * callback sees it as true. The splash activity finishes itself once it has started the next
 * screen.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galdeno.fuyou.MainActivity;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.utils.MLog;

/**
 * 欢迎页面，首次启动展示引导页面，并作动画效果
 */
public class WelcomeActivity extends Activity {


    @Bind(R.id.iv_welcome)
    ImageView mWelcome;//欢迎背景


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉TitleBar;
        //去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        App.getInstance().addActi(this);
        ButterKnife.bind(this);

        new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (isFirstRun()) {//如果是第一次启动，则跳转到引导页
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                } else {//否则根据登录状态跳转到主页面或登录页面

                    // An empty string is the default when no user was saved. Gson returns null for
                    // empty input, so setUser then receives null and isLogin has to decide from
                    // that.
                    String user = getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
                    MLog.e("welcome--- user  sp ="+user); //取出保存的Str 类型的user for Local SP
                    Gson gson = new Gson();
                    UserBean.DataBean savedUser = gson.fromJson(user, UserBean.DataBean.class);//转成Bean 对象
                    App.getInstance().setUser(savedUser);//设置给全局变量 user
                    if (App.getInstance().isLogin()){
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    }else {
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    }
                }

                // overridePendingTransition is called right after finish, so the given animations
                // apply to this transition. The splash image uses the same enter animation.
                finish();
                overridePendingTransition(R.anim.anim_main_enter, R.anim.anim_welcome_exit);//设置Activity动画
                return false;
            }

        }).sendEmptyMessageDelayed(0, 1000);

        scaleAnim();
    }

    /**
     * Returns true once per install. The first call stores isFirst=false with a synchronous
     * commit, so every later call returns false, even after a restart.
     */
    private boolean isFirstRun() {
        SharedPreferences sharedPreferences = getSharedPreferences("IsGuide", Context.MODE_PRIVATE);
        boolean isFrist = sharedPreferences.getBoolean("isFirst", true);

        if (isFrist) {
            SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean("isFirst", false);
            editor.commit();
            return true;
        }
        return false;
    }


    //欢迎页面动画效果
    private void scaleAnim() {
        // The view is looked up again here; this works only because scaleAnim runs after
        // setContentView.
        mWelcome = (ImageView) findViewById(R.id.iv_welcome);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_main_enter);
        mWelcome.startAnimation(animation);
    }
}
