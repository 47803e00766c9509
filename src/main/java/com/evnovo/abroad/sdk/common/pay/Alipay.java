package com.evnovo.abroad.sdk.common.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.evnovo.abroad.util.ToastUtils;
import com.evnovo.abroad.common.BaseActivity;
import com.evnovo.abroad.event.PaySuccessEvent;
import com.evnovo.abroad.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class Alipay {
    private static final int SDK_PAY_FLAG = 100;

    private BaseActivity mActivity;

    public Alipay(BaseActivity activity) {
        mActivity = activity;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch ((String) msg.obj) {
                case "9000": {
                    ToastUtils.INSTANCE.showText("支付成功");
                    RxBus.Companion.get().post(new PaySuccessEvent());
                    break;
                }
                case "8000": {
                    ToastUtils.INSTANCE.showText("正在处理中");
                    break;
                }
                default: {
                    ToastUtils.INSTANCE.showText("支付失败");
                    break;
                }
            }
        }
    };

    @JavascriptInterface
    public void pay(final String payEvent) {
        Runnable payRunnable = () -> {
            try {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payEvent, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result.get("resultStatus");
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }

        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
