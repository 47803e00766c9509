package com.brinetec.android.plugin.http.request;

import com.brinetec.android.plugin.device.StringChecks;
import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordPayRequest implements RequestConfig {
    public String mobile = "";
    public String merchantOrderId;
    public String orderId;
    public String password;
    public String smsCode = "";
    public HttpSession config = new HttpSession();

    @Override
    public final HttpSession getConfig() {
        return this.config;
    }

    public PasswordPayRequest() {
        this.config.url = SessionConfig.getServerUrl();
        this.config.method = "post";
        this.config.connectTimeout = 10;
        this.config.readTimeout = 60;
        JSONObject info = AppState.serverConfig;
        if (info.has("ClientPayOutTime")) {
            try {
                this.config.readTimeout = Integer.parseInt(info.getString("ClientPayOutTime"));
            } catch (JSONException e) {
            }
        }
    }

    public final List<NameValuePair> buildParams() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("tradeId", "pwdItfPay"));
        paramsList.add(new BasicNameValuePair("Version", "2.1.0"));
        paramsList.add(new BasicNameValuePair("OrderId", this.orderId));
        if (StringChecks.isNotEmpty(this.password)) {
            paramsList.add(new BasicNameValuePair("pwd", this.password));
            paramsList.add(new BasicNameValuePair("keyPayflag", "0"));
        } else {
            paramsList.add(new BasicNameValuePair("keyPayflag", "1"));
        }
        paramsList.add(new BasicNameValuePair("Mobile", this.mobile));
        paramsList.add(new BasicNameValuePair("SMSCode", this.smsCode));
        return paramsList;
    }
}
