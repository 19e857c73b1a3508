/*
 * Stand-in for okhttputils' RequestCall: runs the okhttp3 call and hands its answer to the callback
 * on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /**
     * okhttputils also calls the callback's onBefore first and onAfter last, and reports a call
     * cancelled in flight as an error; this stub does neither.
     */
    public void execute(final StringCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(call, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
