package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.FetchEmailCaptchaRequest;
import com.evnovo.abroad.sdk.request.EmailVerifyRequest;
import com.evnovo.abroad.sdk.request.VerifyEmailCaptchaRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.me.AccountActivity;
import com.evnovo.abroad.ui.me.FetchEmailCaptchaActivity;
import com.evnovo.abroad.ui.me.ResetPwdActivity;
import com.evnovo.abroad.ui.me.SettingsActivity;
import com.evnovo.abroad.ui.splash.BasicInfoActivity;
import com.evnovo.abroad.ui.splash.BasicInfoStep2Activity;
import com.evnovo.abroad.ui.splash.LoginActivity;
import com.evnovo.abroad.ui.splash.RegisterActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import xy.yj.appchina.R;

/** Launch, registration and login, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private static Activity splash() throws Exception {
        Activity splash = Phone.launch();
        Phone.await(() -> splash.findViewById(R.id.w3).hasOnClickListeners());
        return splash;
    }

    private static Activity loginScreen() throws Exception {
        Activity splash = splash();
        click(splash, R.id.w3);
        Activity login = Phone.next(splash);
        assertTrue(login instanceof LoginActivity);
        Phone.await(() -> login.findViewById(R.id.a5).hasOnClickListeners());
        return login;
    }

    /** A tap, then the frame after it (butterknife takes one tap a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Phone.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.uq)).getText().toString();
    }

    /** Waits for the suggested nickname, as the register screen fetches it on start. */
    private static void awaitNickname(Activity register) {
        Phone.await(() -> text(register, R.id.i0).length() > 0 && text(register, R.id.x8).length() > 0);
    }

    @Test
    public void oneKeyRegistrationFromTheLauncherGoesOnToHome() throws Exception {
        Activity splash = splash();
        click(splash, R.id.wf);
        Activity register = Phone.next(splash);
        assertTrue(register instanceof RegisterActivity);
        awaitNickname(register);
        click(register, R.id.vz);
        String first = text(register, R.id.i0);
        click(register, R.id.fn);
        Phone.await(() -> !text(register, R.id.i0).equals(first));
        assertTrue(register.findViewById(R.id.wj).isEnabled());
        click(register, R.id.wj);
        Phone.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        LoginResponse saved = LoginStore.INSTANCE.loadLoginInfo();
        assertFalse(saved.getToken().isEmpty());
        assertEquals(text(register, R.id.i0), saved.getName());
        assertEquals("FEMALE", String.valueOf(saved.getGender()));
    }

    @Test
    public void submitStaysDisabledWithoutANickname() throws Exception {
        Activity splash = splash();
        click(splash, R.id.wf);
        Activity register = Phone.next(splash);
        awaitNickname(register);
        type(register, R.id.i0, "");
        assertFalse(register.findViewById(R.id.wj).isEnabled());
        type(register, R.id.i0, "Bo");
        assertTrue(register.findViewById(R.id.wj).isEnabled());
    }

    @Test
    public void savedLoginThatNeedsRegistrationGoesOnToRegister() throws Exception {
        Phone.server();
        LoginResponse pending = new LoginResponse();
        pending.setToken("pending");
        pending.setNeedReg(true);
        LoginStore.INSTANCE.saveLoginInfo(pending);
        Activity splash = Phone.launch();
        Phone.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(Phone.next(splash) instanceof RegisterActivity);
    }

    @Test
    public void smsCodeIsRefusedWithoutAPhoneThenCountsDown() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.a5);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.i6, "13900000001");
        click(login, R.id.a5);
        Phone.await(() -> text(login, R.id.a5).contains("60"));
        assertFalse(login.findViewById(R.id.a5).isEnabled());
        assertNotNull(StubServer.state().lastCodeSentTo("13900000001"));
        assertFalse(login.findViewById(R.id.a7).isShown());
    }

    @Test
    public void voiceCodeIsSentAfterTheSwap() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.a7);
        assertFalse(login.findViewById(R.id.a5).isShown());
        type(login, R.id.i6, "13900000002");
        click(login, R.id.a9);
        Phone.await(() -> !login.findViewById(R.id.a9).isEnabled());
        assertNotNull(StubServer.state().lastCodeSentTo("13900000002"));
    }

    @Test
    public void newPhoneLogsInThroughRegistrationThenLogsInToHome() throws Exception {
        String phone = "13900000003";
        Activity login = loginScreen();
        click(login, R.id.a6);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.i6, phone);
        click(login, R.id.a6);
        assertEquals("请输入验证码", toast());
        click(login, R.id.a5);
        Phone.await(() -> StubServer.state().lastCodeSentTo(phone) != null);
        type(login, R.id.hq, StubServer.state().lastCodeSentTo(phone));
        click(login, R.id.a6);
        Phone.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity register = Phone.next(login);
        assertTrue(register instanceof RegisterActivity);
        awaitNickname(register);
        click(register, R.id.wj);
        Phone.await(() -> StubServer.state().uidOfMobile(phone) != null);

        Activity again = loginScreen();
        type(again, R.id.i6, phone);
        click(again, R.id.a5);
        Phone.await(() -> StubServer.state().lastCodeSentTo(phone) != null);
        type(again, R.id.hq, StubServer.state().lastCodeSentTo(phone));
        click(again, R.id.a6);
        Phone.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StubServer.state().uidOfMobile(phone), LoginStore.INSTANCE.loadLoginInfo().getUid());
    }

    @Test
    public void wrongLoginCodeIsRefusedWithTheServerMessage() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.i6, "13900000004");
        click(login, R.id.a5);
        Phone.await(() -> StubServer.state().lastCodeSentTo("13900000004") != null);
        type(login, R.id.hq, "000000x");
        click(login, R.id.a6);
        Phone.await(() -> Phone.screen(login).contains("Wrong or expired verification code"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** The next activity of this type the app started (others on the way are passed over), running. */
    private static Activity started(Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        Phone.await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Phone.start(found[0]);
    }

    @Test
    public void forgotPasswordByEmailCaptchaSetsTheNewPassword() throws Exception {
        Activity home = Phone.home("Fay", Gender.FEMALE);
        // The account's verified address, as the email verification of the account screen leaves it.
        String email = "fay@mail.example";
        Api.Companion.getGet().fetchCaptcha(new FetchEmailCaptchaRequest(FetchEmailCaptchaCategory.VERIFY, email)).blockingFirst();
        String code = StubServer.state().lastCodeSentTo(email);
        Api.Companion.getGet().verifyEmailCaptcha(new VerifyEmailCaptchaRequest(FetchEmailCaptchaCategory.VERIFY, code)).blockingFirst();
        Api.Companion.getGet().emailVerify(new EmailVerifyRequest(code, FetchEmailCaptchaCategory.VERIFY)).blockingFirst();

        Phone.await(() -> ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MODULE_HOME") != null);
        ((ViewGroup) home.findViewById(R.id.ar)).getChildAt(4).performClick();
        Phone.idle();
        Phone.await(() -> home.findViewById(R.id.a09) != null);
        RecyclerView list = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MODULE_ME").getView().findViewById(R.id.s8);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        Activity settings = started(SettingsActivity.class);
        Phone.await(() -> settings.findViewById(R.id.ca).hasOnClickListeners());
        click(settings, R.id.ca);
        Activity account = started(AccountActivity.class);
        Phone.await(() -> account.findViewById(R.id.fs).hasOnClickListeners());
        click(account, R.id.fs);
        Activity reset = started(ResetPwdActivity.class);
        Phone.await(() -> reset.findViewById(R.id.w0).hasOnClickListeners());
        type(reset, R.id.edt_new_pwd, "new-secret");
        click(reset, R.id.w0);
        Activity captcha = started(FetchEmailCaptchaActivity.class);
        Phone.await(() -> Phone.screen(captcha).contains(captcha.getString(R.string.nn)));
        click(captcha, R.id.wi);
        Phone.await(() -> StubServer.state().lastCodeSentTo(email) != null);
        type(captcha, R.id.edt_captcha, StubServer.state().lastCodeSentTo(email));
        click(captcha, R.id.wj);
        // forgotPwd spends the code once it has set the new password.
        Phone.await(() -> captcha.isFinishing() && StubServer.state().lastCodeSentTo(email) == null);
    }

    /** Step 2's avatar from the gallery, cropped, then uploaded; waits for the upload's end and returns the crop's file name. */
    private static String pickAvatar(Activity step2) throws Exception {
        shadowOf(step2.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(step2, R.id.ll);
        MeTest.pick(1);
        String cropped = Phone.pickAndCrop(step2).getLastPathSegment();
        java.lang.reflect.Field uploading = step2.getClass().getDeclaredField("uploading");
        uploading.setAccessible(true);
        Phone.await(() -> {
            try {
                return !uploading.getBoolean(step2);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return cropped;
    }

    @Test
    public void basicInfoStepsSendTheProfileAndTheUploadedAvatarThenGoHome() throws Exception {
        Activity home = Phone.home("Ivy", Gender.MALE);
        // Nothing in the app starts the basic info screens: the test starts step 1 itself.
        Activity info = Phone.start(new Intent(home, BasicInfoActivity.class));
        Phone.await(() -> Phone.screen(info).contains(info.getString(R.string.mx)));
        click(info, R.id.vz);
        click(info, R.id.x3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Phone.idle();
        assertTrue(info.findViewById(R.id.y6).isShown() && !info.findViewById(R.id.z7).isShown());
        type(info, R.id.hx, "Ivy Lane");
        click(info, R.id.dl);
        MeTest.pick(2);
        click(info, R.id.x8);
        DatePickerDialog date = (DatePickerDialog) info.getFragmentManager().findFragmentByTag("Datepickerdialog");
        date.onDayOfMonthSelected(1996, 2, 5);
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Phone.idle();
        click(info, R.id.zf);
        MeTest.pick(1);
        click(info, R.id.zl);
        Activity picker = started(com.evnovo.abroad.ui.other.LocationSelectedActivity.class);
        RecyclerView places = picker.findViewById(R.id.s8);
        Phone.await(() -> LocationTest.labels(places).contains("Japan"));
        LocationTest.tapRow(places, "Japan");
        Phone.await(() -> text(info, R.id.zl).equals("Japan"));
        type(info, R.id.i1, "Designer");
        shadowOf(info).clickMenuItem(R.id.pq);

        Activity step2 = started(BasicInfoStep2Activity.class);
        Phone.await(() -> step2.findViewById(R.id.ll).hasOnClickListeners());
        String avatar = "/oss/user/" + LoginStore.INSTANCE.loadLoginInfo().getUid() + "/" + pickAvatar(step2);
        type(step2, R.id.hv, "Hello from Ivy");
        shadowOf(step2).clickMenuItem(R.id.hi);
        started(HomeActivity.class);

        LoginResponse me = Api.Companion.getGet().detail().blockingFirst().getData();
        assertEquals("FEMALE BABY Ivy Lane 1996-3-5 2 1 Japan Designer Hello from Ivy",
                me.getGender() + " " + me.getRole() + " " + me.getName() + " " + me.getBirthday() + " "
                        + Api.Companion.getGet().detail(me.getUid()).blockingFirst().getData().getEducation()
                        + " " + me.getInterested() + " " + me.getCountry() + " " + me.getOccupation() + " " + me.getSlogan());
        assertTrue(me.getAvatar().endsWith(avatar));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(Phone.server() + avatar).openConnection()).getResponseCode());
    }
}
