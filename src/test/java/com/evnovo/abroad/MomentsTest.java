package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.common.Media;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.PublishMomentRequest;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.moment.HotFragment;
import com.evnovo.abroad.widget.BottomContainer;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xy.yj.appchina.R;

/** Moments (M1–M9): the hot feed, filter, praise, detail and comments, my moments, publishing, photos. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** Another user, who posts one moment through the app's own calls; returns that user's uid. */
    private static String postedBy(String name, String content) throws Exception {
        Phone.server();
        LoginResponse login = Api.Companion.getGet()
                .register(new RegisterRequest(name, Gender.MALE, "1990-01-01", "device-" + name, "5330116", "ANDROID"))
                .blockingFirst().getData();
        LoginStore.INSTANCE.saveLoginInfo(login);
        PublishMomentRequest request = new PublishMomentRequest();
        request.setContent(content);
        Api.Companion.getGet().publishMoment(request).blockingFirst();
        return login.getUid();
    }

    /** Home, then the Moments tab of its bottom bar; the hot feed's list once it has rows. */
    private static RecyclerView hotFeed(Activity home) {
        Phone.await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("MODULE_HOME") != null);
        ViewGroup bar = home.findViewById(R.id.ar);
        bar.getChildAt(BottomContainer.Module.MODULE_MOMENT.ordinal()).performClick();
        Phone.idle();
        RecyclerView list = home.findViewById(R.id.s8);
        Phone.await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && Phone.screen(home).contains("Moment"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void hotFeedShowsOthersMoments() throws Exception {
        postedBy("Bob", "Moment from Bob");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        RecyclerView list = hotFeed(home);
        System.out.println("Feed:\n" + Phone.screen(home));
        assertTrue(Phone.screen(home).contains("Moment from Bob"));
    }
}
