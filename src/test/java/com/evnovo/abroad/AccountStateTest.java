package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Switch;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.me.EditProfileActivity;
import com.evnovo.abroad.ui.other.ViolateProfileActivity;
import com.evnovo.abroad.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;
import xy.yj.appchina.R;

/** The account states the server answers to any call, met from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's start with the saved login, on to Home. */
    private static Activity relaunch() throws Exception {
        Activity splash = Phone.launch();
        Phone.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Phone.next(splash);
    }

    /** Waits until the app starts an activity of this type (others it starts meanwhile are passed over). */
    private static Intent awaitStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        Phone.await(() -> {
            for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(app()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Registers through Phone.home, then the server marks the account before the next start. */
    private static String account(String nickname) throws Exception {
        Phone.home(nickname, Gender.MALE);
        return LoginStore.INSTANCE.loadLoginInfo().getUid();
    }

    @Test
    public void expiredTokenLogsOutAndGoesBackToSplash() throws Exception {
        Phone.server();
        LoginResponse stale = new LoginResponse();
        stale.setToken("expired-token");
        LoginStore.INSTANCE.saveLoginInfo(stale);
        Activity home = relaunch();
        Phone.await(() -> LoginStore.INSTANCE.loadLoginInfo().getToken().isEmpty() && home.isFinishing());
        awaitStarted(SplashActivity.class);
    }

    @Test
    public void lockedAccountShowsTheLockedDialog() throws Exception {
        String uid = account("Locke");
        StubServer.state().lock(uid);
        relaunch();
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.f2), dialog.getTitleView().getText().toString());
    }

    @Test
    public void violatingProfileBlocksUntilTheProfileIsEdited() throws Exception {
        String uid = account("Vio");
        StubServer.state().flagProfile(uid);
        relaunch();
        Activity violate = Phone.start(awaitStarted(ViolateProfileActivity.class));
        Phone.await(() -> Phone.screen(violate).contains("Vio"));
        assertTrue(violate.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        violate.findViewById(R.id.wb).performClick();
        Activity edit = Phone.start(awaitStarted(EditProfileActivity.class));
        Switch showJoinDate = edit.findViewById(R.id.tv);
        Phone.await(showJoinDate::isChecked);

        // Hiding the join date without premium answers the VIP dialog and saves nothing.
        showJoinDate.performClick();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.a18) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.a18);
        assertEquals(app().getString(R.string.m4), title.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        showJoinDate.performClick();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitStarted(HomeActivity.class);
    }
}
