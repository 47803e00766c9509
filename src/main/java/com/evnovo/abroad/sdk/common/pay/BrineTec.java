package com.evnovo.abroad.sdk.common.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evnovo.abroad.util.ToastUtils;
import com.evnovo.abroad.common.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.orhanobut.logger.Logger;
import com.brinetec.android.plugin.b_2;
import com.brinetec.android.plugin.device.e;
import com.brinetec.android.plugin.c_2;
import com.brinetec.android.plugin.d.b;
import com.brinetec.android.plugin.view.d;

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

            b_2 callback = new b_2() {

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
                c_2.i = (String) msg.get("thePackageName");
                b.d = c_2.i;
                d.a(mActivity, "正在进入银联手机支付\n信息已加密传送");
                c_2 plugin = new c_2(mActivity, msg, callback);
                Log.i("brinetec", "BrinetecPluginPayIn -doPay ...");
                try {
                    Activity context = plugin.a;
                    File dir = context.getFilesDir();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String appPath = dir.getAbsolutePath();

                    String filePath;
                    if (com.brinetec.android.plugin.d.c_2.a.equals("01")) {
                        filePath = appPath + File.separator + "brinetecPluginPro";
                    } else if (com.brinetec.android.plugin.d.c_2.a.equals("02")) {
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
                    b.e = filePath;
                    b.f = md5File;
                    b.g = configFile;
                    com.brinetec.android.plugin.d.c_2.a(context);
                    // make config file
                    filePath = b.g;
                    byte[] bytes;
                    if (!com.brinetec.android.plugin.c.a_2.a(filePath)) {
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
                        com.brinetec.android.plugin.c.a_2.a(filePath, bytes);
                    } else {
                        // load file 更新配置文件
                        bytes = com.brinetec.android.plugin.c.a_2.b(filePath);
                    }
                    b.b = new JSONObject(new String(bytes, "utf-8"));

                    // 获取解析域名的索引
                    String domainIndex;
                    if (!"02".equals(com.brinetec.android.plugin.d.c_2.a)
                            && !"00".equals(com.brinetec.android.plugin.d.c_2.a)
                            && !"03".equals(com.brinetec.android.plugin.d.c_2.a)) {
                        domainIndex = e.b(context, com.brinetec.android.plugin.d.c_2.c(), "domainIndex");
                        String lastTime = e.b(context, com.brinetec.android.plugin.d.c_2.c(), "lastSaveDomainTime");

                        if (domainIndex != null) {
                            long loctime = Long.parseLong(lastTime);
                            long curtime = new Date().getTime();

                            int desctime = 1440;
                            if (b.b != null && b.b.has("DnsSwitchTime")) {
                                try {
                                    desctime = b.b.getInt("DnsSwitchTime");
                                } catch (Exception ex) {
                                    desctime = 1440;
                                }
                            }
                            if (curtime - loctime <= desctime * 60 * 1000) {
                                com.brinetec.android.plugin.d.c_2.b_3 = Integer.parseInt(domainIndex);
                            } else {
                                // 超过N分钟再从第一个域名解析
                                com.brinetec.android.plugin.d.c_2.b_3 = 0;
                            }
                        } else {
                            com.brinetec.android.plugin.d.c_2.b_3 = 0;
                        }
                        com.brinetec.android.plugin.d.c_2.c = 0;
                    } else {
                        com.brinetec.android.plugin.d.c_2.b_3 = 0;
                    }
                } catch (Exception ex) {
                    Log.e("brinetec", "插件系统初始化失败！", ex);
                    c_2.a("1010", "插件初始始化失败！", ex);
                }
                plugin.a();
                Log.i("brinetec", "BrinetecPluginPayIn -doPay ok.");
            } catch (com.brinetec.android.plugin.a_2 ex) {
                d.a();
                c_2.a(mActivity, ex.a(), ex.b(), ex);
                callback.callBack(null, ex.a(), ex.b());
            } catch (Exception ex) {
                d.a();
                c_2.a(mActivity, "9999", "系统未知异常！检查提交包名是否正确或权限设置", ex);
                callback.callBack(null, "9999", "系统未知异常！检查提交包名是否正确或权限设置");
            }
        } catch (Exception exception) {
            Logger.e(exception.getMessage());
        }
    }
}
