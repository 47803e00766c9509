package com.brinetec.android.plugin.http.request;

import android.util.Log;

import com.brinetec.android.plugin.config.SessionConfig;
import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.HttpCallback;
import com.brinetec.android.plugin.net.request.RequestConfig;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class ExitSessionRequest implements RequestConfig, HttpCallback {
    public HttpSession config = new HttpSession();

    @Override
    public final HttpSession getConfig() {
        return this.config;
    }

    public ExitSessionRequest() {
        this.config.url = SessionConfig.getServerUrl();
        this.config.method = "post";
        this.config.connectTimeout = 10;
        this.config.readTimeout = 120;
        this.config.params = new ArrayList();
        this.config.params.add(new BasicNameValuePair("TradeCode", "exitSession"));
        this.config.params.add(new BasicNameValuePair("tradeId", "exitSession"));
    }

    @Override
    public final void onSuccess(String result) {
        Log.d("brinetec", new StringBuilder("exitSession result:").append(result).toString());
    }

    @Override
    public final void onError(Exception e) {
    }
}
