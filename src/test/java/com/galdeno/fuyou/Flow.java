package com.galdeno.fuyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UserBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: lets the app's server calls and their callbacks run, and starts screens. */
public final class Flow {
    private Flow() {
    }

    /**
     * Runs the main looper until the stand-in server has been quiet for a while and no call of the app
     * is on its way (a call may not have reached the server yet, or its answer not yet the looper).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        boolean done;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
            // a finished call has already posted its callback, which the next idle() runs
            done = calls() == 0 && StubServer.get().quietFor(150);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!(done && calls() == 0) && System.currentTimeMillis() < end);
    }

    /**
     * Lets the calls that an earlier test left on their way finish and drops their answers, which
     * would otherwise reach the next test's app.
     */
    public static void dropLeftoverCalls() {
        long end = System.currentTimeMillis() + 10000;
        while (calls() > 0 && System.currentTimeMillis() < end) {
            pause();
        }
        Handler main = ReflectionHelpers.getStaticField(RequestCall.class, "MAIN");
        main.removeCallbacksAndMessages(null);
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int calls() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtils.class, "CLIENT");
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /** Starts an activity as the app would, then lets its server calls finish. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(App.getInstance(), cls));
    }

    /** The activity that the given one started last, built and shown. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user on the stand-in server and saves her as the app's logged-in user. */
    public static UserBean.DataBean loggedIn(String phone, String duedate) {
        StubServer.User user = StubServer.get().newUser(phone);
        user.fields.put("password", "123456");
        user.fields.put("username", "妈妈" + phone.substring(phone.length() - 4));
        user.fields.put("duedate", duedate);
        Gson gson = new Gson();
        UserBean.DataBean data = gson.fromJson(gson.toJson(user.fields), UserBean.DataBean.class);
        App.getInstance().setUser(data);
        return data;
    }

    /** Saves her as Login does, on a run after the first, and leaves the app without a user until the welcome screen reads her. */
    public static void savedLogin(UserBean.DataBean user) {
        App.getInstance().getSharedPreferences("IsGuide", 0).edit().putBoolean("isFirst", false).commit();
        App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user", new Gson().toJson(user)).commit();
        App.getInstance().setUser(null);
    }

    /** Runs the body while the stand-in server answers the given URL with an HTTP error, as when it is down. */
    public static void failing(String url, Runnable body) {
        String path = url.substring(url.indexOf("/pregnant/") + "/pregnant/".length());
        Map<String, StubServer.Endpoint> endpoints = ReflectionHelpers.getField(StubServer.get(), "endpoints");
        StubServer.Endpoint real = endpoints.get("/pregnant/" + path);
        StubServer.get().on(path, req -> {
            throw new IOException("down");
        });
        try {
            body.run();
        } finally {
            StubServer.get().on(path, real);
        }
    }
}
