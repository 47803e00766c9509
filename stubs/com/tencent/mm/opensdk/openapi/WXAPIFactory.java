package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK (a billing service; the served SDK's classes can't load on a
 * desktop JVM): there is no WeChat app here, so no request is sent and no payment is made.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false; // no answer from WeChat in this intent
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false; // WeChat is not installed
            }
        };
    }
}
