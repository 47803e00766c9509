package com.brinetec.android.plugin;

import android.app.Activity;
import android.util.Log;

import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;
import com.brinetec.android.plugin.crypto.Codec;
import com.brinetec.android.plugin.crypto.DesCipher;
import com.brinetec.android.plugin.device.FileUtils;
import com.brinetec.android.plugin.device.LocalStore;
import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.http.RequestLauncher;
import com.brinetec.android.plugin.http.request.ExitSessionRequest;
import com.brinetec.android.plugin.http.request.PasswordPayRequest;
import com.brinetec.android.plugin.http.request.PayInitRequest;
import com.brinetec.android.plugin.http.request.SendSmsRequest;
import com.brinetec.android.plugin.http.request.TradeRequest;
import com.brinetec.android.plugin.net.request.HttpCallback;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.request.async.HttpAsyncTask;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the pay plugin. pay() runs one payment through the server's steps: the keys check (the
 * server sends new keys when the MD5 of the keys file differs; they are written to the keys and
 * MD5 files AppState names), init (order info and
 * the RSA-encrypted session key), sms, pay, trade query; then it reports the last answer, or the
 * first one whose respCode is not 0000, to the callback and exits the session.
 */
public final class PayPlugin {
  private static final int STEP_KEYS = -1;
  private static final int STEP_INIT = 0;
  private static final int STEP_SMS = 1;
  private static final int STEP_PAY = 2;
  private static final int STEP_TRADE = 3;
  private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

  /** Package name of the host app. */
  public static String packageName;
  private static Activity current;
  public Activity activity;
  private final PayCallback callback;
  private final String orderInfo;
  private String merchOrderId = "";
  private String mobile = "";
  private String orderId;
  private String token;

  public PayPlugin(Activity activity, Map<String, Object> params, PayCallback callback) throws PluginException {
    Object orderInfo = params.get("upPay.Req");
    if (!(orderInfo instanceof String) || ((String) orderInfo).isEmpty()) {
      throw new PluginException("1001", "订单信息为空！");
    }
    this.activity = activity;
    current = activity;
    this.callback = callback;
    this.orderInfo = (String) orderInfo;
    if (params.get("Environment") != null) {
      SessionConfig.environment = (String) params.get("Environment");
    }
    try {
      JSONObject order = new JSONObject(this.orderInfo);
      this.merchOrderId = order.optString("MerchOrderId");
      this.mobile = order.optString("Mobile");
    } catch (JSONException e) {
      // Order info that is not JSON goes to the server as it is.
    }
  }

  /** Starts the payment. */
  public final void pay() {
    AppState.commKey = newCommKey();
    AppState.sessionId = null;
    final HttpSession keys = new HttpSession();
    keys.url = SessionConfig.getServerUrl();
    keys.method = "post";
    keys.connectTimeout = 10;
    keys.readTimeout = 60;
    keys.params = new ArrayList<NameValuePair>();
    keys.params.add(new BasicNameValuePair("tradeId", "getPluginKeys"));
    try {
      byte[] md5 = FileUtils.readBytes(AppState.keyMd5FilePath);
      keys.params.add(new BasicNameValuePair("KeyMd5", md5 == null ? "" : new String(md5, "utf-8")));
    } catch (IOException e) {
      saveError(activity, "1010", "密钥文件读取失败！", e);
    }
    send(() -> keys, new Step(STEP_KEYS));
  }

  /** Keeps the error for the next init request (ErrorInfo), as saveError(Activity, ...) does. */
  public static void saveError(String code, String message, Exception e) {
    saveError(current, code, message, e);
  }

  public static void saveError(Activity activity, String code, String message, Exception e) {
    Log.e("brinetec", code + ":" + message, e);
    JSONObject error = new JSONObject();
    try {
      error.put("ErrCode", code);
      error.put("ErrMsg", message);
      error.put("Exception", String.valueOf(e));
    } catch (JSONException ignored) {
    }
    LocalStore.write(activity, SessionConfig.getStoreName(), "ErrorInfo", error.toString());
  }

  private static String newCommKey() {
    SecureRandom random = new SecureRandom();
    StringBuilder key = new StringBuilder();
    // 24 bytes: a 3DES key
    for (int n = 0; n < 24; n++) {
      key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
    }
    return key.toString();
  }

  private void payInit() {
    PayInitRequest request = new PayInitRequest();
    request.context = this.activity;
    request.orderInfo = this.orderInfo;
    request.merchOrderId = this.merchOrderId;
    request.config.params = request.buildParams();
    send(request, new Step(STEP_INIT));
  }

  private void send(RequestConfig request, HttpCallback stepCallback) {
    if (AppState.sessionId != null) {
      request.getConfig().cookieHeader = "JSESSIONID=" + AppState.sessionId;
    }
    RequestLauncher launcher = new RequestLauncher();
    launcher.request = request;
    launcher.callback = stepCallback;
    launcher.task = new HttpAsyncTask();
    launcher.run();
  }

  /** Answers are 3DES-encrypted with the session key; plain JSON when the server has no key. */
  private static JSONObject decode(String answer) throws Exception {
    if (answer.trim().startsWith("{")) {
      return new JSONObject(answer);
    }
    byte[] plain = DesCipher.desDecrypt(AppState.commKey.getBytes("utf-8"), Codec.decode(answer.trim()));
    return new JSONObject(new String(plain, "utf-8"));
  }

  private void next(int step, JSONObject answer) {
    switch (step) {
      case STEP_KEYS: {
        if (answer.has("Keys")) {
          try {
            FileUtils.writeBytes(AppState.keyFilePath, answer.optString("Keys").getBytes("utf-8"));
            FileUtils.writeBytes(AppState.keyMd5FilePath, answer.optString("KeyMd5").getBytes("utf-8"));
            SessionConfig.init(this.activity);
          } catch (Exception e) {
            saveError(activity, "1011", "密钥文件更新失败！", e);
            finish(null, "1011", "密钥文件更新失败！");
            return;
          }
        }
        payInit();
        break;
      }
      case STEP_INIT: {
        LocalStore.write(this.activity, SessionConfig.getStoreName(), "domainIndex", String.valueOf(SessionConfig.domainIndex));
        LocalStore.write(this.activity, SessionConfig.getStoreName(), "lastSaveDomainTime", String.valueOf(System.currentTimeMillis()));
        this.orderId = answer.optString("OrderId");
        this.token = answer.optString("Token");
        SendSmsRequest request = new SendSmsRequest();
        request.config.params = SendSmsRequest.buildParams();
        send(request, new Step(STEP_SMS));
        break;
      }
      case STEP_SMS: {
        PasswordPayRequest request = new PasswordPayRequest();
        request.orderId = this.orderId;
        request.merchantOrderId = this.merchOrderId;
        request.mobile = this.mobile;
        request.config.params = request.buildParams();
        send(request, new Step(STEP_PAY));
        break;
      }
      case STEP_PAY: {
        TradeRequest request = new TradeRequest();
        request.orderId = this.orderId;
        request.token = this.token;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tradeId", "queryTrade"));
        params.add(new BasicNameValuePair("OrderId", request.orderId));
        params.add(new BasicNameValuePair("Token", request.token));
        request.config.params = params;
        send(request, new Step(STEP_TRADE));
        break;
      }
      default:
        finish(answer.toString(), null, null);
    }
  }

  private void finish(String result, String errCode, String errMsg) {
    com.brinetec.android.plugin.view.PluginProgress.dismiss();
    this.callback.callBack(result, errCode, errMsg);
    if (AppState.sessionId != null) {
      ExitSessionRequest exit = new ExitSessionRequest();
      send(exit, exit);
    }
  }

  private final class Step implements HttpCallback {
    private final int step;

    Step(int step) {
      this.step = step;
    }

    @Override
    public void onSuccess(String result) {
      JSONObject answer;
      try {
        answer = decode(result);
      } catch (Exception e) {
        saveError(activity, "1020", "应答解析失败！", e);
        finish(null, "1020", "应答解析失败！");
        return;
      }
      if ("0000".equals(answer.optString("respCode"))) {
        next(this.step, answer);
      } else {
        finish(answer.toString(), null, null);
      }
    }

    @Override
    public void onError(Exception e) {
      if (this.step == STEP_INIT && SessionConfig.switchDomain()) {
        payInit();
        return;
      }
      saveError(activity, "1030", "网络连接失败！", e);
      finish(null, "1030", "网络连接失败！");
    }
  }
}
