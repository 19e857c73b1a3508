/*
 * Application subclass holding process-wide state: a static self reference, the logged-in user, a
 * selected day, third-party login fields and a list of activities. onCreate initialises Fresco for
 * the image views and sets the MobclickAgent scenario type.
 */
package com.galdeno.fuyou.app;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;
import com.galdeno.fuyou.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication{
    /**
     * Set in onCreate, so getInstance returns null if called before that.
     */
    private static App app;
    private boolean hasEvaBody = false;
    private UserBean.DataBean user ;
    private String whichday;
    public List<Activity> activities = new ArrayList<Activity>();
    private String threeparty;
    private String wxAvatar;

    private boolean isThree;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Fresco.initialize(getApplicationContext());

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static App getInstance() {
        return app;
    }



    public void setUser(UserBean.DataBean user){
        this.user=user;
    }
    public UserBean.DataBean getLoginUser(){
        return user;
    }

    public void logout(){
        user = null;
    }

    /**
     * Login state is held in memory only. It is true once setUser receives a non-null user and
     * turns false after logout.
     */
    public boolean isLogin(){
        return getLoginUser()!=null;
    }

    public String getWhichday() {
        return whichday;
    }

    public void setWhichday(String whichday) {
        this.whichday = whichday;
    }

    public void addActi(Activity activity){
        activities.add(activity);
    }

    /**
     * Calls finish on each registered activity in insertion order. The entries are not removed
     * from activities.
     */
    public void removeActi() {
        for (int i = 0; i <activities.size() ; i++) {
            activities.get(i).finish();
        }
    }

    public String getThreeparty() {
        return threeparty;
    }

    public void setThreeparty(String threeparty) {
        this.threeparty = threeparty;
    }

    public String getWxAvatar() {
        return wxAvatar;
    }

    public void setWxAvatar(String wxAvatar) {
        this.wxAvatar = wxAvatar;
    }

    public boolean isThree() {
        return isThree;
    }

    public void setThree(boolean three) {
        isThree = three;
    }
}
