package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's crash reporting (an outside reporting service): it keeps the settings the
 * app gives it and sends nothing anywhere. The served SDK would try to reach its upload host,
 * which no run here may contact.
 */
public final class CrashReport {
    private static String appVersion;
    private static String appChannel;
    private static String appId;

    private CrashReport() {
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy strategy) {
        appId = id;
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
