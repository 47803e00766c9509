package com.evnovo.abroad.sdk.common.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evnovo.abroad.util.ToastUtils;
import com.evnovo.abroad.common.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orhanobut.logger.Logger;
import com.brinetec.android.plugin.PayCallback;
import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;
import com.brinetec.android.plugin.device.FileUtils;
import com.brinetec.android.plugin.device.LocalStore;
import com.brinetec.android.plugin.PayPlugin;
import com.brinetec.android.plugin.view.PluginProgress;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrineTec {
    private BaseActivity mActivity;

    public BrineTec(BaseActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void pay(String upPayReq) {
        try {
            Map<String, Object> msg = new HashMap<>();

            // 支付环境：01 正式版本
            msg.put("Environment", "01");
            msg.put("upPay.Req", upPayReq);
            msg.put("thePackageName", "xy.yj.appchina");

            PayCallback callback = new PayCallback() {

                @SuppressLint("ShowToast")
                @Override
                public void callBack(String result, String errCode, String errMsg) {
                    if (errCode != null) {
                        Logger.e("test", "errCode:" + errCode);
                        Logger.e("test", "errMsg:" + errMsg);
                        ToastUtils.INSTANCE.showText(String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg));
                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            String respCode = jsonObj.getString("respCode");
                            String respDesc = jsonObj.getString("respDesc");
                            String status = jsonObj.getString("Status");
                            if ("W101".equals(respCode)) {
                                ToastUtils.INSTANCE.showText(respDesc);
                            } else if ("0000".equals(respCode)) {
                                switch (status) {
                                    case "02": {
                                        ToastUtils.INSTANCE.showText("支付成功");
                                        break;
                                    }
                                    default: {
                                        ToastUtils.INSTANCE.showText("支付失败");
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            };

            try {
                PayPlugin.packageName = (String) msg.get("thePackageName");
                AppState.packageName = PayPlugin.packageName;
                PluginProgress.show(mActivity, "正在进入银联手机支付\n信息已加密传送");
                PayPlugin plugin = new PayPlugin(mActivity, msg, callback);
                Log.i("brinetec", "BrinetecPluginPayIn -doPay ...");
                try {
                    Activity context = plugin.activity;
                    File dir = context.getFilesDir();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String appPath = dir.getAbsolutePath();

                    String filePath;
                    if (SessionConfig.environment.equals("01")) {
                        filePath = appPath + File.separator + "brinetecPluginPro";
                    } else if (SessionConfig.environment.equals("02")) {
                        filePath = appPath + File.separator + "brinetecPluginDev";
                    } else {
                        filePath = appPath + File.separator + "brinetecPluginTest";
                    }

                    File fileRealPath = new File(filePath);
                    if (!fileRealPath.exists()) {
                        fileRealPath.mkdirs();
                    }
                    filePath += File.separator;
                    filePath += "brinetec_plugin_keys.js";
                    String md5File = filePath.substring(0, filePath.lastIndexOf(File.separator)) + File.separator + "brinetec_plugin_key_md5";
                    String configFile = filePath.substring(0, filePath.lastIndexOf(File.separator)) + File.separator + "brinetec_plugin_config.js";

                    Log.d("hx", "path-->" + filePath);
                    AppState.keyFilePath = filePath;
                    AppState.keyMd5FilePath = md5File;
                    AppState.configFilePath = configFile;
                    SessionConfig.init(context);
                    // make config file
                    filePath = AppState.configFilePath;
                    byte[] bytes;
                    if (!FileUtils.exists2(filePath)) {
                        StringBuilder json = new StringBuilder();
                        json.append("{");
                        json.append("\"ClientErrOutTime\":\"30\",");
                        json.append("\"SmsNumber\":\"1252015014126587,\",");
                        json.append("\"IsFetchSms\":\"1\",");
                        json.append("\"SoundTime\":\"10\",");
                        json.append("\"LbsTime\":\"3000\",");
                        json.append("\"SmsPattern\":\"验证码:(\\\\d+)\",");
                        json.append("\"PhotoSize\":\"500\",");
                        json.append("\"IsLoadUrlMode\":0");
                        json.append("}");
                        bytes = json.toString().getBytes("utf-8");
                        FileUtils.writeBytes(filePath, bytes);
                    } else {
                        // load file 更新配置文件
                        bytes = FileUtils.readBytes(filePath);
                    }
                    AppState.serverConfig = new JSONObject(new String(bytes, "utf-8"));

                    // 获取解析域名的索引
                    String domainIndex;
                    if (!"02".equals(SessionConfig.environment)
                            && !"00".equals(SessionConfig.environment)
                            && !"03".equals(SessionConfig.environment)) {
                        domainIndex = LocalStore.read(context, SessionConfig.getStoreName(), "domainIndex");
                        String lastTime = LocalStore.read(context, SessionConfig.getStoreName(), "lastSaveDomainTime");

                        if (domainIndex != null) {
                            long loctime = Long.parseLong(lastTime);
                            long curtime = new Date().getTime();

                            int desctime = 1440;
                            if (AppState.serverConfig != null && AppState.serverConfig.has("DnsSwitchTime")) {
                                try {
                                    desctime = AppState.serverConfig.getInt("DnsSwitchTime");
                                } catch (Exception ex) {
                                    desctime = 1440;
                                }
                            }
                            if (curtime - loctime <= desctime * 60 * 1000) {
                                SessionConfig.domainIndex = Integer.parseInt(domainIndex);
                            } else {
                                // 超过N分钟再从第一个域名解析
                                SessionConfig.domainIndex = 0;
                            }
                        } else {
                            SessionConfig.domainIndex = 0;
                        }
                        SessionConfig.domainSwitchCount = 0;
                    } else {
                        SessionConfig.domainIndex = 0;
                    }
                } catch (Exception ex) {
                    Log.e("brinetec", "插件系统初始化失败！", ex);
                    PayPlugin.saveError("1010", "插件初始始化失败！", ex);
                }
                plugin.pay();
                Log.i("brinetec", "BrinetecPluginPayIn -doPay ok.");
            } catch (com.brinetec.android.plugin.PluginException ex) {
                PluginProgress.dismiss();
                PayPlugin.saveError(mActivity, ex.getCode(), ex.getErrorMessage(), ex);
                callback.callBack(null, ex.getCode(), ex.getErrorMessage());
            } catch (Exception ex) {
                PluginProgress.dismiss();
                PayPlugin.saveError(mActivity, "9999", "系统未知异常！检查提交包名是否正确或权限设置", ex);
                callback.callBack(null, "9999", "系统未知异常！检查提交包名是否正确或权限设置");
            }
        } catch (Exception exception) {
            Logger.e(exception.getMessage());
        }
    }
}
