package com.brinetec.android.plugin.http.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brinetec.android.plugin.crypto.Codec;
import com.brinetec.android.plugin.crypto.RsaCipher;
import com.brinetec.android.plugin.device.DeviceInfo;
import com.brinetec.android.plugin.device.LocalStore;
import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayInitRequest implements RequestConfig {
    public String orderInfo;
    public String merchOrderId;
    public Context context;
    public HttpSession config = new HttpSession();

    @Override
    public final HttpSession getConfig() {
        return this.config;
    }

    public PayInitRequest() {
        Log.d("hx", SessionConfig.getServerUrl());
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

    public final List<NameValuePair> buildParams() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        String encodedOrderInfo = null;
        try {
            encodedOrderInfo = Codec.encode(this.orderInfo.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("brinetec", "orderInfo加密失败！", e);
        }
        paramsList.add(new BasicNameValuePair("OrderInfo", encodedOrderInfo));
        paramsList.add(new BasicNameValuePair("MerchOrderId", this.merchOrderId));
        paramsList.add(new BasicNameValuePair("tradeId", "APIPayInit"));
        paramsList.add(new BasicNameValuePair("TradeCode", "APIPayInit"));
        paramsList.add(new BasicNameValuePair("MobileOS", "2"));
        paramsList.add(new BasicNameValuePair("OsVer", Build.VERSION.RELEASE));
        paramsList.add(new BasicNameValuePair("Factory", Build.MANUFACTURER));
        paramsList.add(new BasicNameValuePair("Model", Build.MODEL));
        if (DeviceInfo.hasPermission(this.context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager tel = (TelephonyManager) this.context.getSystemService("phone");
            paramsList.add(new BasicNameValuePair("Imei", tel.getDeviceId()));
            paramsList.add(new BasicNameValuePair("Imsi", DeviceInfo.getSubscriberId2(this.context)));
        } else {
            Log.d("brinetec", "No Permission READ_PHONE_STATE");
            paramsList.add(new BasicNameValuePair("Imei", ""));
            paramsList.add(new BasicNameValuePair("Imsi", ""));
        }
        paramsList.add(new BasicNameValuePair("Mac", DeviceInfo.getMacAddress(this.context)));
        // "1" when an su binary is present, otherwise "0"
        paramsList.add(new BasicNameValuePair("IsRoot",
                ((new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) ? 1 : 0) + ""));
        paramsList.add(new BasicNameValuePair("Channel", "200"));
        paramsList.add(new BasicNameValuePair("AppVer", "2.1.5"));
        paramsList.add(new BasicNameValuePair("CommPKeyIndex", SessionConfig.getKeyParam("CommPKeyIndex")));
        paramsList.add(new BasicNameValuePair("PinPKeyIndex", SessionConfig.getKeyParam("PinPKeyIndex")));
        paramsList.add(new BasicNameValuePair("LbsTime", SessionConfig.getParam("LbsTime")));
        paramsList.add(new BasicNameValuePair("PhotoSize", SessionConfig.getParam("PhotoSize")));
        paramsList.add(new BasicNameValuePair("SoundTime", SessionConfig.getParam("SoundTime")));
        paramsList.add(new BasicNameValuePair("IsFetchSms", SessionConfig.getParam("IsFetchSms")));
        paramsList.add(new BasicNameValuePair("SmsNumber", SessionConfig.getParam("SmsNumber")));
        paramsList.add(new BasicNameValuePair("SmsPattern", SessionConfig.getParam("SmsPattern")));
        paramsList.add(new BasicNameValuePair("ClientPayOutTime", SessionConfig.getParam("ClientPayOutTime")));
        paramsList.add(new BasicNameValuePair("ClientTradeOutTime", SessionConfig.getParam("ClientTradeOutTime")));
        paramsList.add(new BasicNameValuePair("DnsSwitchTime", SessionConfig.getParam("DnsSwitchTime")));
        String commPKey = SessionConfig.getKeyParam("CommPKey");
        paramsList.add(new BasicNameValuePair("CommDesKey", RsaCipher.rsaEncryptText(commPKey, AppState.commKey)));
        String strErrorInfo = LocalStore.read(this.context, SessionConfig.getStoreName(), "ErrorInfo");
        if (strErrorInfo != null) {
            paramsList.add(new BasicNameValuePair("ErrorInfo", strErrorInfo));
            LocalStore.write(this.context, SessionConfig.getStoreName(), "ErrorInfo", null);
        }
        paramsList.add(new BasicNameValuePair("DomainIndex", String.valueOf(SessionConfig.domainIndex)));
        return paramsList;
    }
}
