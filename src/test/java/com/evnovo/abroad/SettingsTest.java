package com.evnovo.abroad;

import static com.evnovo.abroad.MeTest.meTab;
import static com.evnovo.abroad.MeTest.positive;
import static com.evnovo.abroad.MeTest.row;
import static com.evnovo.abroad.MeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.ui.me.AboutUsActivity;
import com.evnovo.abroad.ui.me.AccountActivity;
import com.evnovo.abroad.ui.me.BlockedUsersActivity;
import com.evnovo.abroad.ui.me.PhoneVerifyActivity;
import com.evnovo.abroad.ui.me.SettingNotification;
import com.evnovo.abroad.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import xy.yj.appchina.R;

/** Settings, the account (password, email, deactivation), phone verification and logging out (JOBS S10–S19). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Activity settings(String nickname) throws Exception {
        Activity home = Phone.home(nickname, Gender.MALE);
        meTab(home);
        row(home.findViewById(R.id.s8), 8).performClick();
        return Phone.next(home);
    }

    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Activity next = Phone.next(from);
        Phone.await(() -> next.findViewById(R.id.uf) == null || next.findViewById(R.id.uf).isShown());
        Phone.idle();
        Phone.await(() -> true);
        return next;
    }

    static boolean shows(Activity activity, int string) {
        return Phone.screen(activity).contains(activity.getString(string));
    }

    @Test
    public void settingsHubOpensItsScreens() throws Exception {
        Activity settings = settings("Sam");
        for (int[] pair : new int[][]{{R.id.c_, 0}, {R.id.et, 1}, {R.id.ct, 2}, {R.id.ca, 3}}) {
            settings.findViewById(pair[0]).performClick();
            Class<?> want = new Class<?>[]{AboutUsActivity.class, SettingNotification.class, BlockedUsersActivity.class, AccountActivity.class}[pair[1]];
            assertEquals(want.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggingOutEndsTheSessionAndGoesToTheSplash() throws Exception {
        Activity settings = settings("Tom");
        settings.findViewById(R.id.w4).performClick();
        positive();
        Phone.await(settings::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LoginStore.INSTANCE.loadLoginInfo().getToken());
    }

    @Test
    public void changingThePasswordChecksItsFields() throws Exception {
        Activity account = open(settings("Max"), R.id.ca);
        Activity reset = open(account, R.id.fs);
        reset.findViewById(R.id.wj).performClick();
        assertTrue(shows(reset, R.string.ep));
        type(reset, R.id.edt_original_pwd, "old");
        type(reset, R.id.edt_new_pwd, "new@pass.io");
        type(reset, R.id.edt_retry_pwd, "new@pass.in");
        reset.findViewById(R.id.wj).performClick();
        assertTrue(shows(reset, R.string.dx));
        type(reset, R.id.edt_new_pwd, "newpass");
        type(reset, R.id.edt_retry_pwd, "newpass");
        reset.findViewById(R.id.wj).performClick();
        assertTrue(shows(reset, R.string.b1));
        type(reset, R.id.edt_new_pwd, "new@pass.io");
        type(reset, R.id.edt_retry_pwd, "new@pass.io");
        reset.findViewById(R.id.wj).performClick();
        Phone.await(() -> Api.Companion.getGet().checkPwd("new@pass.io").blockingFirst().getStatus() == 0);
    }

    @Test
    public void changingTheEmailTakesTheCodeSentToTheNewAddress() throws Exception {
        Activity account = open(settings("Leo"), R.id.ca);
        Activity info = open(account, R.id.dm);
        Activity change = open(info, R.id.vs);
        change.findViewById(2131297116).performClick();
        assertTrue(shows(change, R.string.ep));
        type(change, R.id.edt_original_pwd, "any");
        type(change, R.id.edt_new_email, "leo@mail.example");
        Activity captcha = open(change, 2131297116);
        captcha.findViewById(R.id.wj).performClick();
        assertTrue(shows(captcha, R.string.bo));
        captcha.findViewById(R.id.wi).performClick();
        Phone.await(() -> server.StubServer.state().lastCodeSentTo("leo@mail.example") != null);
        type(captcha, R.id.edt_captcha, server.StubServer.state().lastCodeSentTo("leo@mail.example"));
        captcha.findViewById(R.id.wj).performClick();
        Phone.await(change::isFinishing);
        assertEquals("leo@mail.example", MeTest.me().getEmail());
    }

    @Test
    public void deactivatingNeedsThePasswordAndAReason() throws Exception {
        Activity account = open(settings("Ian"), R.id.ca);
        Activity deactivate = open(account, R.id.dh);
        deactivate.findViewById(R.id.wj).performClick();
        assertTrue(shows(deactivate, R.string.ep));
        type(deactivate, R.id.edt_pwd, "secret");
        deactivate.findViewById(R.id.wj).performClick();
        Phone.await(() -> shadowOf(deactivate).peekNextStartedActivity() != null);
        Activity reason = Phone.next(deactivate);
        Phone.await(() -> reason.findViewById(R.id.wj).isShown());
        reason.findViewById(R.id.wj).performClick();
        assertTrue(shows(reason, R.string.c5));
        reason.findViewById(R.id.at).performClick();
        reason.findViewById(R.id.wj).performClick();
        Phone.await(reason::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(reason).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Api.Companion.getGet().detail().blockingFirst().getStatus() != 0);
    }

    @Test
    public void verifyingThePhoneSavesTheNumber() throws Exception {
        Activity home = Phone.home("Kim", Gender.FEMALE);
        meTab(home);
        home.findViewById(R.id.gj).performClick();
        Activity verify = Phone.next(home);
        assertTrue(verify instanceof PhoneVerifyActivity);
        Phone.await(() -> verify.findViewById(R.id.a5).isShown());
        verify.findViewById(R.id.a6).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.i6, "5550100");
        verify.findViewById(R.id.a6).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.a5).performClick();
        Phone.await(() -> server.StubServer.state().lastCodeSentTo("5550100") != null);
        type(verify, R.id.hq, server.StubServer.state().lastCodeSentTo("5550100"));
        verify.findViewById(R.id.a6).performClick();
        Phone.await(verify::isFinishing);
        assertEquals("5550100", LoginStore.INSTANCE.loadLoginInfo().getMobile());
        assertFalse(MeTest.me().getMobile() == null);
    }
}
