package com.evnovo.abroad;

import static com.evnovo.abroad.MeTest.click;
import static com.evnovo.abroad.MeTest.meTab;
import static com.evnovo.abroad.MeTest.positive;
import static com.evnovo.abroad.MeTest.row;
import static com.evnovo.abroad.MeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.CheckPwdRequest;
import com.evnovo.abroad.ui.me.AboutUsActivity;
import com.evnovo.abroad.ui.me.AccountActivity;
import com.evnovo.abroad.ui.me.ChangeEmailActivity;
import com.evnovo.abroad.ui.me.DeactivateActivity;
import com.evnovo.abroad.ui.me.DeactivateReasonActivity;
import com.evnovo.abroad.ui.me.EmailInfoActivity;
import com.evnovo.abroad.ui.me.FetchEmailCaptchaActivity;
import com.evnovo.abroad.ui.me.ResetPwdActivity;
import com.evnovo.abroad.ui.me.SettingsActivity;
import com.evnovo.abroad.ui.me.BlockedUsersActivity;
import com.evnovo.abroad.ui.me.PhoneVerifyActivity;
import com.evnovo.abroad.ui.me.SettingNotification;
import com.evnovo.abroad.ui.splash.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import xy.yj.appchina.R;

/** Settings, the account (password, email, deactivation), phone verification and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        MeTest.clicksEnabled();
    }

    static Activity settings(String nickname) throws Exception {
        Activity home = Phone.home(nickname, Gender.MALE);
        click(row(meTab(home).getView().findViewById(R.id.s8), 8));
        Activity settings = MeTest.next(home, SettingsActivity.class);
        // Filled as a person sees it before tapping on: its account reply is in and saved (for an
        // account without an email it hides cb).
        Phone.await(() -> settings.findViewById(R.id.cb).getVisibility() == android.view.View.GONE);
        return settings;
    }

    static Activity open(Activity from, int id, Class<?> type) throws Exception {
        click(from.findViewById(id));
        return MeTest.ready(MeTest.next(from, type), R.id.uf);
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.uq)).getText().toString();
    }

    static boolean shows(Activity activity, int string) {
        return Phone.screen(activity).contains(activity.getString(string));
    }

    @Test
    public void settingsHubOpensItsScreens() throws Exception {
        Activity settings = settings("Sam");
        for (int[] pair : new int[][]{{R.id.c_, 0}, {R.id.et, 1}, {R.id.ct, 2}, {R.id.ca, 3}}) {
            click(settings.findViewById(pair[0]));
            Class<?> want = new Class<?>[]{AboutUsActivity.class, SettingNotification.class, BlockedUsersActivity.class, AccountActivity.class}[pair[1]];
            MeTest.started(settings, want);
        }
        click(settings.findViewById(R.id.c_));
        Activity about = MeTest.ready(MeTest.next(settings, AboutUsActivity.class), R.id.l3);
        for (int i = 0; i < 8; i++) click(about.findViewById(R.id.l3));
        assertTrue(((TextView) MeTest.dialog().findViewById(R.id.a1o)).getText().toString().contains("VersionName"));
    }

    @Test
    public void loggingOutEndsTheSessionAndGoesToTheSplash() throws Exception {
        Activity settings = settings("Tom");
        click(settings.findViewById(R.id.w4));
        positive();
        Phone.await(settings::isFinishing);
        MeTest.started(settings, SplashActivity.class);
        assertEquals("", LoginStore.INSTANCE.loadLoginInfo().getToken());
    }

    @Test
    public void changingThePasswordChecksItsFields() throws Exception {
        Activity account = open(settings("Max"), R.id.ca, AccountActivity.class);
        Activity reset = open(account, R.id.fs, ResetPwdActivity.class);
        click(reset.findViewById(R.id.wj));
        assertTrue(shows(reset, R.string.ep));
        type(reset, R.id.edt_original_pwd, "old");
        type(reset, R.id.edt_new_pwd, "new@pass.io");
        type(reset, R.id.edt_retry_pwd, "new@pass.in");
        click(reset.findViewById(R.id.wj));
        assertTrue(shows(reset, R.string.dx));
        type(reset, R.id.edt_new_pwd, "newpass");
        type(reset, R.id.edt_retry_pwd, "newpass");
        click(reset.findViewById(R.id.wj));
        // the account had no password, so any took; now only the new one does
        Phone.await(() -> Api.Companion.getGet().checkPwd(new CheckPwdRequest("other")).blockingFirst().getStatus() != 0);
        assertEquals(0, Api.Companion.getGet().checkPwd(new CheckPwdRequest("newpass")).blockingFirst().getStatus());
    }

    @Test
    public void changingThenVerifyingTheEmailTakeTheCodesSentToIt() throws Exception {
        Activity account = open(settings("Leo"), R.id.ca, AccountActivity.class);
        Activity info = open(account, R.id.dm, EmailInfoActivity.class);
        Activity change = open(info, R.id.vs, ChangeEmailActivity.class);
        click(change.findViewById(2131297116));
        assertTrue(shows(change, R.string.ep));
        type(change, R.id.edt_original_pwd, "any");
        type(change, R.id.edt_new_email, "leo@mail.example");
        Activity captcha = open(change, 2131297116, FetchEmailCaptchaActivity.class);
        click(captcha.findViewById(R.id.wj));
        assertTrue(shows(captcha, R.string.bo));
        click(captcha.findViewById(R.id.wk));
        android.content.Intent mail = shadowOf(captcha).getNextStartedActivity();
        while (!android.content.Intent.ACTION_SENDTO.equals(mail.getAction())) mail = shadowOf(captcha).getNextStartedActivity();
        assertEquals("mailto:" + captcha.getString(R.string.lr), mail.getDataString());
        click(captcha.findViewById(R.id.wi));
        Phone.await(() -> server.StubServer.state().lastCodeSentTo("leo@mail.example") != null);
        type(captcha, R.id.edt_captcha, server.StubServer.state().lastCodeSentTo("leo@mail.example"));
        click(captcha.findViewById(R.id.wj));
        Phone.await(change::isFinishing);
        assertEquals("leo@mail.example", MeTest.me().getEmail());

        Activity verifyInfo = open(account, R.id.dm, EmailInfoActivity.class);
        click(verifyInfo.findViewById(R.id.wj));
        Activity verify = MeTest.ready(MeTest.next(verifyInfo, FetchEmailCaptchaActivity.class), R.id.wj);
        type(verify, R.id.edt_captcha, server.StubServer.state().lastCodeSentTo("leo@mail.example"));
        click(verify.findViewById(R.id.wj));
        Phone.await(() -> !account.findViewById(R.id.gk).isShown());
        assertTrue(MeTest.me().isEmailVerify());
    }

    @Test
    public void deactivatingNeedsThePasswordAndAReason() throws Exception {
        Activity account = open(settings("Ian"), R.id.ca, AccountActivity.class);
        Activity deactivate = open(account, R.id.dh, DeactivateActivity.class);
        click(deactivate.findViewById(R.id.wj));
        assertTrue(shows(deactivate, R.string.ep));
        type(deactivate, R.id.edt_pwd, "secret");
        click(deactivate.findViewById(R.id.wj));
        Activity reason = MeTest.ready(MeTest.next(deactivate, DeactivateReasonActivity.class), R.id.wj);
        click(reason.findViewById(R.id.wj));
        assertTrue(shows(reason, R.string.c5));
        click(reason.findViewById(R.id.at));
        click(reason.findViewById(R.id.wj));
        Phone.await(reason::isFinishing);
        MeTest.started(reason, SplashActivity.class);
        assertTrue(Api.Companion.getGet().detail().blockingFirst().getStatus() != 0);
    }

    @Test
    public void verifyingThePhoneSavesTheNumber() throws Exception {
        Activity home = Phone.home("Kim", Gender.FEMALE);
        click(meTab(home).getView().findViewById(R.id.gj));
        Activity verify = MeTest.next(home, PhoneVerifyActivity.class);
        assertTrue(verify instanceof PhoneVerifyActivity);
        MeTest.ready(verify, R.id.a5);
        click(verify.findViewById(R.id.a6));
        assertEquals("请输入手机号码", toast());
        type(verify, R.id.i6, "5550100");
        click(verify.findViewById(R.id.a6));
        assertEquals("请输入验证码", toast());
        click(verify.findViewById(R.id.a5));
        Phone.await(() -> server.StubServer.state().lastCodeSentTo("5550100") != null);
        type(verify, R.id.hq, server.StubServer.state().lastCodeSentTo("5550100"));
        click(verify.findViewById(R.id.a6));
        Phone.await(verify::isFinishing);
        assertEquals("5550100", LoginStore.INSTANCE.loadLoginInfo().getMobile());
        assertFalse(MeTest.me().getMobile() == null);
    }
}
