// Stand-in for Tencent XG push (not served by a registry): registration gives this install a
// token of its own (a random UUID kept in preferences) and answers the callback with it; account
// and tag are kept in preferences. Each operation's result is also broadcast to the app's
// XGPushBaseReceiver as the SDK's FEEDBACK action.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString("token", token).apply();
        }
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(registered, 0);
            }
        });
        feedback(context, XGPushBaseReceiver.FEEDBACK_REGISTER, registered);
    }

    public static void bindAccount(Context context, String account) {
        XGPushConfig.prefs(context).edit().putString("account", account).apply();
    }

    public static void setTag(Context context, String tagName) {
        XGPushConfig.prefs(context).edit().putString("tag", tagName).apply();
        feedback(context, XGPushBaseReceiver.FEEDBACK_SET_TAG, tagName);
    }

    private static void feedback(Context context, int type, String value) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_VALUE, value);
        context.sendBroadcast(intent);
    }
}
