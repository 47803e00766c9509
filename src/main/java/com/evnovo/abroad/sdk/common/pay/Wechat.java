package com.evnovo.abroad.sdk.common.pay;

import android.webkit.JavascriptInterface;

import com.evnovo.abroad.util.JsonUtils;
import com.evnovo.abroad.common.BaseActivity;
import com.evnovo.abroad.event.PaySuccessEvent;
import com.evnovo.abroad.rxbus.RxBus;
import com.evnovo.abroad.sdk.common.WeChatPay;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Wechat implements IWXAPIEventHandler {
    private BaseActivity mActivity;
    private IWXAPI mIWXAPI;

    public Wechat(BaseActivity activity) {
        mActivity = activity;
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, "weChatAppId", false);
        mIWXAPI.handleIntent(activity.getIntent(), this);
    }

    @JavascriptInterface
    public void pay(String tokenId) {
        Logger.e("tokenId = " + tokenId);
        WeChatPay weChatPay = JsonUtils.INSTANCE.fromJson(tokenId, WeChatPay.class);
        PayReq payReq = new PayReq();
        payReq.appId = weChatPay.appid;
        payReq.partnerId = weChatPay.partnerid;
        payReq.prepayId = weChatPay.prepayid;
        payReq.packageValue = weChatPay.packageValue;
        payReq.nonceStr = weChatPay.noncestr;
        payReq.timeStamp = weChatPay.timestamp;
        payReq.sign = weChatPay.sign;
        // 调用微信支付
        mIWXAPI.sendReq(payReq);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            RxBus.Companion.get().post(new PaySuccessEvent());
        }
    }
}
