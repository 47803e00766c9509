// Stand-in for Tencent XG push (not served by a registry): the push settings kept in preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public final class XGPushConfig {
    private XGPushConfig() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    /** This device's push token, or null before registerPush. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }
}
