package com.brinetec.android.plugin.http.request;

import android.util.Log;

import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.config.SessionConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.brinetec.android.plugin.config.AppState;

public final class SendSmsRequest implements RequestConfig {
    public HttpSession config = new HttpSession();

    @Override
    public final HttpSession getConfig() {
        return this.config;
    }

    public SendSmsRequest() {
        Log.d("hx", SessionConfig.getSmsUrl());
        this.config.url = SessionConfig.getSmsUrl();
        this.config.method = "post";
        this.config.connectTimeout = 10;
        int readTimeout = 60;
        JSONObject info = AppState.serverConfig;
        if (info.has("ClientPayOutTime")) {
            try {
                readTimeout = Integer.parseInt(info.getString("ClientPayOutTime"));
            } catch (JSONException e) {
            }
        }
        this.config.readTimeout = readTimeout;
    }

    public static List<NameValuePair> buildParams() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("tradeId", "sendSmsForSessionJSON"));
        return paramsList;
    }
}
