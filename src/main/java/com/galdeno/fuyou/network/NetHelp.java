/*
 * Sends a form POST of params to url through OkHttpUtils, starts it asynchronously with
 * stringCallback receiving the result, and returns the RequestCall handle to the caller.
 */
package com.galdeno.fuyou.network;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class NetHelp {

    public RequestCall requestCall(String url, Map<String, String> params, StringCallback stringCallback) {
        RequestCall requestCall = OkHttpUtils.post().url(url).params(params).build();
        requestCall.execute(stringCallback);
        return requestCall;
    }
}
