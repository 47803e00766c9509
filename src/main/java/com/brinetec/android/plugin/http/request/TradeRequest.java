package com.brinetec.android.plugin.http.request;

import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class TradeRequest implements RequestConfig {
    public String orderId;
    public String token;
    public HttpSession config = new HttpSession();

    @Override
    public final HttpSession getConfig() {
        return this.config;
    }

    public TradeRequest() {
        this.config.url = SessionConfig.getServerUrl();
        this.config.method = "post";
        this.config.connectTimeout = 10;
        this.config.readTimeout = 60;
        JSONObject info = AppState.serverConfig;
        if (info.has("ClientTradeOutTime")) {
            try {
                this.config.readTimeout = Integer.parseInt(info.getString("ClientTradeOutTime"));
            } catch (JSONException e) {
            }
        }
    }
}
