package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.event.PaySuccessEvent;
import com.evnovo.abroad.rxbus.RxBus;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.common.pay.Alipay;
import com.evnovo.abroad.sdk.common.pay.BrineTec;
import com.evnovo.abroad.sdk.common.pay.Wechat;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.PayEntry;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.ui.me.FeaturedActivity;
import com.evnovo.abroad.ui.me.MeFragment;
import com.evnovo.abroad.ui.me.UserDetailActivity;
import com.evnovo.abroad.ui.other.BeautyVerifyEntranceActivity;
import com.evnovo.abroad.ui.other.EarnFreeCoinsActivity;
import com.evnovo.abroad.ui.other.GetCoinsActivity;
import com.evnovo.abroad.ui.other.GiftSendActivity;
import com.evnovo.abroad.ui.other.InfoDisplayActivity;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import server.StubServer;
import xy.yj.appchina.R;

/** Gifts, coins, VIP and payment, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static String uid() {
        return LoginStore.INSTANCE.loadLoginInfo().getUid();
    }

    private static boolean vip() {
        return Api.Companion.getGet().detail().blockingFirst().getData().isVip();
    }

    private static int coins() {
        return Api.Companion.getGet().detail().blockingFirst().getData().getCoins();
    }

    /** Home, then the Me tab (its account reply in) and its list: its header (position 0) or row (1 coins, 4 featured) is tapped. */
    private static Activity tapMe(Activity home, int position, int viewId) throws Exception {
        RecyclerView list = ((MeFragment) MeTest.meTab(home)).mRecyclerView;
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        View row = row(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        Phone.idle();
        return Phone.next(home);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the activity started (permission requests left aside). */
    private static Intent started(Activity activity) {
        Phone.await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null && next.getScheme() == null) shadowOf(activity).getNextStartedActivity();
            return next != null && (next.getComponent() != null || next.getScheme() != null);
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ShadowWebView web(Activity cashier) {
        return shadowOf((WebView) cashier.findViewById(R.id.h0));
    }

    private static String page(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void vipCashierOpensTheVipPageAndClosesOnPaySuccess() throws Exception {
        Activity home = Phone.home("Vera", Gender.FEMALE);
        Activity cashier = tapMe(home, 0, R.id.f8);
        assertTrue(cashier instanceof InfoDisplayActivity);
        Phone.await(() -> web(cashier).getLastLoadedUrl() != null);
        assertTrue(Phone.screen(cashier).contains("购买会员"));
        String url = web(cashier).getLastLoadedUrl();
        assertEquals(Phone.server() + "/api.backend.example/pay/vip?uid=" + uid() + "&payEntry=USER_CENTER", url);
        assertNotNull(web(cashier).getJavascriptInterface("Alipay"));
        assertNotNull(web(cashier).getJavascriptInterface("Wechat"));
        assertNotNull(web(cashier).getJavascriptInterface("BrineTec"));
        assertTrue(page(url).contains("Nothing was charged"));
        assertFalse(vip());
        RxBus.Companion.get().post(new PaySuccessEvent());
        Phone.await(cashier::isFinishing);
    }

    private static boolean failedToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast != null && "支付失败".equals(((TextView) toast.getView().findViewById(R.id.uq)).getText().toString());
    }

    @Test
    public void cashierBridgesEndUnpaid() throws Exception {
        Activity home = Phone.home("Wendy", Gender.FEMALE);
        Activity cashier = tapMe(home, 0, R.id.f8);
        Phone.await(() -> web(cashier).getLastLoadedUrl() != null);
        // Without the WeChat app the request goes nowhere: no PaySuccessEvent, the cashier stays.
        ((Wechat) web(cashier).getJavascriptInterface("Wechat")).pay("{\"appid\":\"a\",\"partnerid\":\"p\",\"prepayid\":\"w1\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // Alipay answers its "payment failed" status.
        ((Alipay) web(cashier).getJavascriptInterface("Alipay")).pay("order");
        Phone.await(() -> failedToast());
        org.robolectric.shadows.ShadowToast.reset();
        // BrineTec fetches its plugin's keys and pays through the stand-in plugin server, which takes no payment.
        ((BrineTec) web(cashier).getJavascriptInterface("BrineTec")).pay("{\"MerchOrderId\":\"M1\",\"Mobile\":\"13800000000\"}");
        Phone.await(() -> failedToast());
        assertFalse(cashier.isFinishing());
        assertFalse(vip());
        assertEquals(0, coins());
    }

    @Test
    public void cashierHandsPaymentAppLinksToTheSystem() throws Exception {
        Activity home = Phone.home("Xena", Gender.FEMALE);
        Activity cashier = tapMe(home, 0, R.id.f8);
        Phone.await(() -> web(cashier).getWebViewClient() != null);
        WebView view = cashier.findViewById(R.id.h0);
        android.webkit.WebViewClient client = web(cashier).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=w1"));
        assertEquals("weixin://wap/pay?prepayid=w1", started(cashier).getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=1"));
        assertEquals(Intent.ACTION_VIEW, started(cashier).getAction());
        // No app answers the intent: the page's fallback address is loaded instead.
        String fallback = Phone.server() + "/api.backend.example/pay/fallback";
        assertTrue(client.shouldOverrideUrlLoading(view,
                "intent://pay/1#Intent;scheme=upwrp;S.browser_fallback_url=" + java.net.URLEncoder.encode(fallback, "UTF-8") + ";end"));
        assertEquals(fallback, web(cashier).getLastLoadedUrl());
        // An Alipay QR page becomes the Alipay app's alipayqr intent.
        client.shouldOverrideUrlLoading(view, "https://qr.alipay.com/bax01");
        Phone.idle();
        Intent alipay = started(cashier);
        assertEquals("alipayqr", alipay.getScheme());
        assertEquals("com.eg.android.AlipayGphone", alipay.getPackage());
        assertTrue(client.shouldOverrideUrlLoading(view, Phone.server() + "/api.downloads.example/app.apk"));
        assertEquals(Intent.ACTION_VIEW, started(cashier).getAction());
        assertFalse(client.shouldOverrideUrlLoading(view, Phone.server() + "/api.backend.example/pay/next"));
    }

    @Test
    public void buyCoinsListsPackagesAndOpensTheCashier() throws Exception {
        Activity home = Phone.home("Yara", Gender.FEMALE);
        StubServer.state().addCoins(uid(), 40);
        Activity coins = tapMe(home, 1, 0);
        assertTrue(coins instanceof GetCoinsActivity);
        RecyclerView list = coins.findViewById(R.id.s8);
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("40", ((TextView) coins.findViewById(R.id.xm)).getText().toString());
        row(list, 1).performClick();
        Activity cashier = Phone.next(coins);
        Phone.await(() -> web(cashier).getLastLoadedUrl() != null);
        assertEquals(Phone.server() + "/api.backend.example/pay/coins?pid=c2&uid=" + uid() + "&payEntry=USER_CENTER",
                web(cashier).getLastLoadedUrl());
        assertEquals(40, coins());
    }

    @Test
    public void earnFreeCoinsLoadsTheTasks() throws Exception {
        Activity home = Phone.home("Zoe", Gender.FEMALE);
        Activity coins = tapMe(home, 1, 0);
        Phone.await(() -> coins.findViewById(R.id.dk) != null);
        coins.findViewById(R.id.dk).performClick();
        Activity earn = Phone.next(coins);
        assertTrue(earn instanceof EarnFreeCoinsActivity);
        Phone.await(() -> ReflectionHelpers.getField(earn, "coinsResponse") != null);
        Object response = ReflectionHelpers.getField(earn, "coinsResponse");
        assertEquals(3, ((java.util.List<?>) ReflectionHelpers.callInstanceMethod(response, "getData")).size());
        assertEquals(View.VISIBLE, ((EarnFreeCoinsActivity) earn).getSupportFragmentManager().findFragmentById(R.id.du).getView().getVisibility());
        assertEquals(0, coins());
    }

    @Test
    public void giftNeedsCoinsThenShowsInTheReceiversProfile() throws Exception {
        String receiver = Api.Companion.getGet().register(new RegisterRequest("Gus", Gender.MALE, "1990-01-01",
                "device-Gus", "5330116", "ANDROID")).blockingFirst().getData().getUid();
        Activity home = Phone.home("Hana", Gender.FEMALE);
        UserDetailActivity.Launcher.start(home, receiver, false);
        Activity profile = Phone.next(home);
        Phone.await(() -> profile.findViewById(R.id.e1) != null);
        assertTrue(profile.findViewById(R.id.e1).isShown());
        profile.findViewById(R.id.kq).performClick();
        Activity gifts = Phone.next(profile);
        assertTrue(gifts instanceof GiftSendActivity);
        RecyclerView list = gifts.findViewById(R.id.s8);
        Phone.await(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0
                && ((com.evnovo.abroad.sdk.response.GiftSendResponse) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getTitle() != null);
        int price = ((com.evnovo.abroad.sdk.response.GiftSendResponse) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getCnt();
        row(list, 0).findViewById(R.id.kq).performClick();
        assertGiftDialogShown(price);

        // Too few coins: the top-up screen opens for SEND_GIFT and nothing is sent.
        row(list, 0).findViewById(R.id.wj).performClick();
        Intent topUp = started(gifts);
        assertEquals(GetCoinsActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(PayEntry.SEND_GIFT, topUp.getSerializableExtra("from"));

        StubServer.state().addCoins(uid(), price);
        assertFalse(gifts.findViewById(R.id.e3).isShown());
        row(list, 0).findViewById(R.id.wj).performClick();
        Phone.await(() -> gifts.findViewById(R.id.e3).isShown());
        assertEquals("+" + price, ((TextView) gifts.findViewById(R.id.yx)).getText().toString());
        assertEquals(0, coins());
        // The receiver's profile reloads its gifts once the animation ends.
        Phone.await(() -> profile.findViewById(R.id.s8) != null && ((TextView) profile.findViewById(R.id.yy)).getText().toString().equals("" + price));
        assertFalse(profile.findViewById(R.id.e1).isShown());
        row(profile.findViewById(R.id.s8), 0).performClick();
        assertGiftDialogShown(price);
    }

    /** The gift's info dialog is up and laid out with its title and the gift's value in coins. */
    private static void assertGiftDialogShown(int price) {
        Phone.idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((TextView) dialog.findViewById(R.id.a18)).getText().toString().isEmpty());
        assertEquals("Worth " + price + (price == 1 ? " coin" : " coins"), ((TextView) dialog.findViewById(R.id.z1)).getText().toString());
        assertTrue(dialog.findViewById(R.id.k0).getWidth() > 0);
        dialog.dismiss();
    }

    @Test
    public void featuredNeedsCoinsThenIsBought() throws Exception {
        Activity home = Phone.home("Iris", Gender.FEMALE);
        Activity featured = tapMe(home, 4, 0);
        assertTrue(featured instanceof FeaturedActivity);
        Phone.await(() -> ((TextView) featured.findViewById(R.id.yn)).getText().toString().equals("1 day"));
        featured.findViewById(R.id.ew).performClick();
        Intent topUp = started(featured);
        assertEquals(GetCoinsActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(PayEntry.BUY_FEATURED, topUp.getSerializableExtra("from"));

        StubServer.state().addCoins(uid(), 50);
        featured.findViewById(R.id.ew).performClick();
        Phone.await(featured::isFinishing);
        assertEquals(20, coins());
        assertTrue(Api.Companion.getGet().detail().blockingFirst().getData().getFeaturedTime() > System.currentTimeMillis());
        // Back on Me, which saves the fresh login: Featured now counts down instead of selling.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        Phone.await(() -> LoginStore.INSTANCE.loadLoginInfo().getFeaturedTime() != null);
        Activity again = tapMe(home, 4, 0);
        Phone.await(() -> !again.findViewById(R.id.f_).isShown());
        assertTrue(again.findViewById(R.id.dp).isShown());
        Phone.await(() -> ((TextView) again.findViewById(R.id.z6)).getText().toString().equals("23"));
    }

    /** A new account with one moment of its own, on Me's moment list: its comment button is tapped. */
    private static Activity commentOwnMoment(String name, Gender gender) throws Exception {
        Activity home = Phone.home(name, gender);
        com.evnovo.abroad.sdk.request.PublishMomentRequest moment = new com.evnovo.abroad.sdk.request.PublishMomentRequest();
        moment.setContent("Sunny day");
        Api.Companion.getGet().publishMoment(moment).blockingFirst();
        Activity moments = tapMe(home, 2, 0);
        RecyclerView list = moments.findViewById(R.id.s8);
        Phone.await(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        row(list, 0).findViewById(R.id.d0).performClick();
        return moments;
    }

    @Test
    public void payDialogLeadsToBeautyVerificationOrToTheCashier() throws Exception {
        // Neither VIP nor verified: commenting opens the pay dialog.
        Activity moments = commentOwnMoment("Jade", Gender.FEMALE);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ws).performClick();
        assertEquals(BeautyVerifyEntranceActivity.class.getName(), started(moments).getComponent().getClassName());
        assertFalse(dialog.isShowing());
        row((RecyclerView) moments.findViewById(R.id.s8), 0).findViewById(R.id.d0).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.w9).performClick();
        Intent cashier = started(moments);
        assertEquals(InfoDisplayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(PayEntry.COMMENT_MOMENT, cashier.getSerializableExtra("pay_entity"));
    }

    @Test
    public void payDialogSendsADaddyToIncomeVerification() throws Exception {
        Activity moments = commentOwnMoment("Kurt", Gender.MALE);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ws).performClick();
        assertEquals(com.evnovo.abroad.ui.other.IncomeVerifyEntranceActivity.class.getName(), started(moments).getComponent().getClassName());
    }
}
