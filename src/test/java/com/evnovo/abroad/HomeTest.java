package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xy.yj.appchina.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static LoginResponse someone(String name, Gender gender) throws Exception {
        Phone.server();
        return Api.Companion.getGet().register(new RegisterRequest(name, gender, "1996-03-02", "device-" + name, "5330116", "ANDROID"))
                .blockingFirst().getData();
    }

    static Fragment tab(Activity home, String module) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag(module);
    }

    @Test
    public void explore() throws Exception {
        someone("Bea", Gender.FEMALE);
        Activity home = Phone.home("Carl", Gender.MALE);
        Phone.await(() -> tab(home, "MODULE_HOME") != null && tab(home, "MODULE_HOME").getView() != null);
        Phone.await(() -> {
            RecyclerView list = home.findViewById(R.id.s8);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        System.out.println("Home:\n" + Phone.screen(home));
    }
}
