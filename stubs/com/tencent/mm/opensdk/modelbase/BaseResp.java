package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat open SDK's answer base (billing: see openapi.WXAPIFactory). */
public abstract class BaseResp {
    public int errCode;
}
