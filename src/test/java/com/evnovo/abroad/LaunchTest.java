package com.evnovo.abroad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xy.yj.appchina.R;

/**
 * The app's start as a phone runs it (App, then the manifest's launcher), against the stand-in
 * server; prints the screen it shows. Against a server already running:
 * mvn -B test -Dtest=LaunchTest -Dapi.base.url=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsRegisterAndLoginWithoutASavedToken() throws Exception {
        Activity splash = Phone.launch();
        assertTrue(splash instanceof SplashActivity);
        Phone.await(() -> splash.findViewById(R.id.cc).getVisibility() == View.VISIBLE);
        System.out.println("Screen:\n" + Phone.screen(splash));
        assertTrue(splash.findViewById(R.id.wf).isShown());
        assertTrue(splash.findViewById(R.id.w3).isShown());
    }

    @Test
    public void savedLoginGoesOnToHome() throws Exception {
        Activity home = Phone.home("Ann", Gender.FEMALE);
        assertTrue(home instanceof HomeActivity);
        Phone.await(() -> Phone.screen(home).contains("Messages"));
        System.out.println("Home:\n" + Phone.screen(home));
    }
}
