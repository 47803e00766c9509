package com.evnovo.abroad.sdk.common;

/**
 * The WeChat pay order the server signs, handed to the WeChat SDK's PayReq.
 */
public class WeChatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
