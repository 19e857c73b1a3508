/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members that the
 * app calls. The HTTP work is done by okhttp3; callbacks are delivered on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder(CLIENT);
    }
}
