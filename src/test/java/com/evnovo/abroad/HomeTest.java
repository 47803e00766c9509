package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.evnovo.abroad.adapter.HomeUserAdapter;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.HomeUserResponseV2;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.home.HomeFilterActivity;
import com.evnovo.abroad.ui.home.HomeFragment;
import com.evnovo.abroad.ui.home.TapItAdapter;
import com.evnovo.abroad.sdk.response.TapItResponse;
import com.evnovo.abroad.ui.me.FeaturedActivity;
import com.evnovo.abroad.ui.me.MeFragment;
import com.evnovo.abroad.ui.message.MessageFragment;
import com.evnovo.abroad.ui.other.AgentWebActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import xy.yj.appchina.R;

/** Home, discovery and the exit ad, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static LoginResponse someone(String name, Gender gender, String birthday) throws Exception {
        Phone.server();
        return Api.Companion.getGet().register(new RegisterRequest(name, gender, birthday, "device-" + name + System.nanoTime(), "5330116", "ANDROID"))
                .blockingFirst().getData();
    }

    /** A call to the stand-in server as the given user (another person's phone); "PUT path" puts. */
    static String post(String token, String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Phone.server() + "/" + path.replaceFirst("^PUT ", "")).openConnection();
        http.setRequestMethod(path.startsWith("PUT ") ? "PUT" : "POST");
        http.setRequestProperty("Authorization", token);
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The app's start with a saved login: the launcher goes on to Home. */
    static Activity homeOf(LoginResponse login) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginStore.INSTANCE.saveLoginInfo(login);
        Activity splash = Phone.launch();
        Phone.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Phone.next(splash);
    }

    static Fragment tab(Activity home, String module) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag(module);
    }

    /** The nearby list once its first page is shown. */
    static RecyclerView nearby(Activity home) {
        Phone.await(() -> home.findViewById(R.id.ip) != null && home.findViewById(R.id.ip).findViewById(R.id.s8) != null
                && ((RecyclerView) home.findViewById(R.id.ip).findViewById(R.id.s8)).getAdapter().getItemCount() > 1);
        return home.findViewById(R.id.ip).findViewById(R.id.s8);
    }

    static HomeUserAdapter adapter(RecyclerView list) {
        return (HomeUserAdapter) list.getAdapter();
    }

    static int firstOfType(RecyclerView list, int type) {
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            if (adapter(list).getData().get(i).getItemType() == type) return i;
        }
        throw new AssertionError("no row of type " + type);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Phone.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View tabView(Activity home, int index) {
        return ((ViewGroup) home.findViewById(R.id.ar)).getChildAt(index);
    }

    static String liked(String token) throws Exception {
        return post(token, "api/msg/v1/like", "{\"cate\":\"ILIKE\",\"pageNumber\":0}");
    }

    @Test
    public void startUpShowsHomeTabUnreadBadgeBannerAndAsksPermissions() throws Exception {
        LoginResponse me = someone("Hal", Gender.MALE, "1990-01-01");
        LoginResponse eve = someone("Eve", Gender.FEMALE, "1994-05-05");
        post(eve.getToken(), "api/msg/v1/send", "{\"toUser\":\"" + me.getUid() + "\",\"content\":\"Hi Hal\",\"type\":\"TEXT\"}");
        Activity home = homeOf(me);
        Phone.await(() -> tab(home, "MODULE_HOME") instanceof HomeFragment && tab(home, "MODULE_HOME").isVisible());
        TextView badge = (TextView) ((ViewGroup) tabView(home, 3)).getChildAt(1);
        Phone.await(() -> badge.isShown());
        assertEquals("1", badge.getText().toString());
        assertTrue(home.findViewById(R.id.my).isShown());
        assertTrue(((TextView) home.findViewById(R.id.a03)).getText().toString().contains("1"));
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        System.out.println("Home:\n" + Phone.screen(home));

        // The banner opens Home on the messages tab; the bar switches tabs.
        home.findViewById(R.id.a03).performClick();
        Activity messages = Phone.next(home);
        Phone.await(() -> tab(messages, "MODULE_MESSAGE") instanceof MessageFragment && tab(messages, "MODULE_MESSAGE").isVisible());
        assertTrue(tab(messages, "MODULE_HOME") == null || tab(messages, "MODULE_HOME").isHidden());
        tabView(messages, 4).performClick();
        Phone.await(() -> tab(messages, "MODULE_ME") instanceof MeFragment && tab(messages, "MODULE_ME").isVisible());
        assertTrue(tab(messages, "MODULE_MESSAGE").isHidden());
    }

    @Test
    public void nearbyListPagesToItsEndAndGreetsOnce() throws Exception {
        for (int i = 0; i < 21; i++) someone("Pat" + i, Gender.FEMALE, "1995-02-02");
        LoginResponse me = someone("Ike", Gender.MALE, "1991-01-01");
        Activity home = homeOf(me);
        RecyclerView list = nearby(home);
        int firstPage = adapter(list).getData().size();
        assertTrue(firstPage >= 20);
        row(list, adapter(list).getItemCount() - 1);
        Phone.await(() -> adapter(list).getData().size() > firstPage);
        // the next pages until one is short: then the list ends ("No more")
        Phone.await(() -> {
            list.scrollToPosition(adapter(list).getItemCount() - 1);
            return Phone.screen(home).contains("No more");
        });

        int at = firstOfType(list, 1);
        HomeUserResponseV2 person = (HomeUserResponseV2) adapter(list).getData().get(at).getItem();
        assertFalse(liked(me.getToken()).contains(person.getId()));
        row(list, at).findViewById(R.id.l1).performClick();
        Phone.await(() -> Boolean.TRUE.equals(person.isGreet()));
        assertTrue(liked(me.getToken()).contains(person.getId()));
        assertTrue(row(list, at).findViewById(R.id.l1).isSelected());

        // a grid cell opens the person's profile
        row(list, at).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("com.evnovo.abroad.ui.me.UserDetailActivity", detail.getComponent().getClassName());
    }

    @Test
    public void filterByAgeGenderAndVerifiedPremiumReloadsTheList() throws Exception {
        LoginResponse young = someone("Ivy", Gender.FEMALE, "1998-08-08");
        LoginResponse old = someone("Olga", Gender.FEMALE, "1950-08-08");
        LoginResponse man = someone("Max", Gender.MALE, "1998-08-08");
        for (LoginResponse u : new LoginResponse[]{young, old, man}) {
            server.StubServer.state().grantVip(u.getUid());
            server.StubServer.state().approveVerification(u.getUid());
        }
        Activity home = homeOf(someone("Jon", Gender.MALE, "1992-01-01"));
        RecyclerView list = nearby(home);
        home.findViewById(R.id.ds).performClick();
        Activity filter = Phone.next(home);
        assertTrue(filter instanceof HomeFilterActivity);
        Phone.await(() -> filter.findViewById(R.id.vl).isSelected());
        View seek = filter.findViewById(R.id.s2);
        Phone.await(() -> seek.getWidth() > 0);
        float y = seek.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seek.getWidth() - 1, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, seek.getWidth() / 2f, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, seek.getWidth() / 2f, y, 0));
        int maxAge = Integer.parseInt(((TextView) filter.findViewById(R.id.zp)).getText().toString());
        assertTrue(maxAge > 30 && maxAge < 60);
        filter.findViewById(R.id.vz).performClick();
        Phone.idle();
        filter.findViewById(R.id.ue).performClick();
        shadowOf(filter).clickMenuItem(R.id.hi);
        assertTrue(filter.isFinishing());

        Phone.await(() -> adapter(list).getData().stream().filter(e -> e.getItem() instanceof HomeUserResponseV2)
                .map(e -> (HomeUserResponseV2) e.getItem())
                .allMatch(u -> u.isVip() && u.isVerified() && u.getAge() <= maxAge && !u.getId().equals(old.getUid()) && !u.getId().equals(man.getUid()))
                && adapter(list).getData().stream().anyMatch(e -> e.getItem() instanceof HomeUserResponseV2
                && ((HomeUserResponseV2) e.getItem()).getId().equals(young.getUid())));
    }

    @Test
    public void adCardsCloseAndOpenTheWebViewer() throws Exception {
        Activity home = homeOf(someone("Kim", Gender.FEMALE, "1993-03-03"));
        RecyclerView list = nearby(home);
        int pictures = (int) adapter(list).getData().stream().filter(e -> e.getItemType() == 2).count();
        row(list, firstOfType(list, 2)).findViewById(R.id.vt).performClick();
        assertEquals(pictures - 1, adapter(list).getData().stream().filter(e -> e.getItemType() == 2).count());

        row(list, firstOfType(list, 3)).performClick();
        Activity web = Phone.next(home);
        assertTrue(web instanceof AgentWebActivity);
        WebView page = web.findViewById(R.id.h0);
        Phone.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/api.backend.example/pay/vip"));
        // Links stay in the viewer, an .apk link goes to the system instead; back walks the history first
        String apk = Phone.server() + "/api.downloads.example/app.apk";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/api.backend.example/pay/vip"));
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        shadowOf(page).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(web.isFinishing());
    }

    @Test
    public void tapItSwipeRightGreetsTheTopCard() throws Exception {
        someone("Lia", Gender.FEMALE, "1997-07-07");
        LoginResponse me = someone("Leo", Gender.MALE, "1990-07-07");
        Activity home = homeOf(me);
        Phone.await(() -> home.findViewById(R.id.a13) != null);
        home.findViewById(R.id.a13).performClick();
        assertTrue(home.findViewById(R.id.iq).isShown());
        assertFalse(home.findViewById(R.id.ip).isShown());
        RecyclerView cards = home.findViewById(R.id.iq).findViewById(R.id.s8);
        Phone.await(() -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0 && cards.getWidth() > 0);
        int before = cards.getAdapter().getItemCount();
        String uid = ((TapItResponse) ((TapItAdapter) cards.getAdapter()).getData().get(0).getItem()).getUid();
        swipeRight(cards);
        Phone.await(() -> cards.getAdapter().getItemCount() == before - 1);
        Phone.await(() -> {
            try {
                return liked(me.getToken()).contains(uid);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    static void swipeRight(RecyclerView cards) {
        View card = cards.getChildAt(cards.getChildCount() - 1);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * cards.getWidth() / 10f, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + cards.getWidth(), y, 0));
    }

    @Test
    public void recommendedStripEndsWithGetFeatured() throws Exception {
        Activity home = homeOf(someone("Mia", Gender.FEMALE, "1993-03-03"));
        Phone.await(() -> home.findViewById(R.id.ij) != null && ((RecyclerView) home.findViewById(R.id.ij)).getAdapter().getItemCount() > 0);
        RecyclerView strip = home.findViewById(R.id.ij);
        View last = row(strip, strip.getAdapter().getItemCount() - 1);
        assertEquals(home.getString(R.string.i6), ((TextView) last.findViewById(R.id.a04)).getText().toString());
        last.performClick();
        assertEquals(FeaturedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitAdForFreeMembersAndLeavesAtOnceForPremium() throws Exception {
        Activity home = homeOf(someone("Ned", Gender.MALE, "1990-01-01"));
        Phone.await(() -> LoginStore.INSTANCE.loadLoginInfo().getPopAd() != null);
        home.onBackPressed();
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "Open".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.a0g)).getText()));
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.a0g).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Phone.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "Exit".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.a06)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.a06).performClick();
        assertTrue(home.isFinishing());

        LoginResponse premium = someone("Ola", Gender.MALE, "1990-01-01");
        server.StubServer.state().grantVip(premium.getUid());
        Activity home2 = homeOf(premium);
        Phone.await(() -> Boolean.FALSE.equals(LoginStore.INSTANCE.loadLoginInfo().getPopAd()));
        home2.onBackPressed();
        assertTrue(home2.isFinishing());
    }
}
