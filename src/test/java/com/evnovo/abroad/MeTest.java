package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.common.PagerRequest;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.me.BlockedUsersActivity;
import com.evnovo.abroad.ui.me.ContactSelectActivity;
import com.evnovo.abroad.ui.me.InputContactInfoActivity;
import com.evnovo.abroad.ui.other.ReportActivity;
import com.evnovo.abroad.ui.me.EditProfileActivity;
import com.evnovo.abroad.ui.me.FAQFeedBackActivity;
import com.evnovo.abroad.ui.me.ProfileDetailActivity;
import com.evnovo.abroad.ui.me.RankActivity;
import com.evnovo.abroad.ui.me.RecordingActivity;
import com.evnovo.abroad.ui.me.SettingsActivity;
import com.evnovo.abroad.ui.me.UserDetailActivity;
import com.evnovo.abroad.ui.other.BeautyVerifyActivity;
import com.evnovo.abroad.ui.other.BeautyVerifyEntranceActivity;
import com.evnovo.abroad.ui.other.SingleEditActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import xy.yj.appchina.R;

/** The Me tab, the own and other users' profiles, blocking and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Opens the Me tab of Home's bottom bar and waits for its header, filled as a person sees it
     * before tapping on: the account reply it asked for is in and saved (it sets the VIP badge).
     */
    static Fragment meTab(Activity home) {
        Phone.await(() -> ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MODULE_HOME") != null);
        click(((ViewGroup) home.findViewById(R.id.ar)).getChildAt(4));
        Phone.await(() -> home.findViewById(R.id.a09) != null && home.findViewById(R.id.mi).getBackground() != null);
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MODULE_ME");
    }

    /** The list row at an adapter position, after laying the list out tall enough for all rows. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The next started activity of this type, running (the started intents are one queue for the
     * whole app: others on the way are passed over).
     */
    static Activity next(Activity from, Class<?> type) throws Exception {
        return Phone.start(started(from, type));
    }

    static Intent started(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        Phone.await(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A tap, with the looper run before and after (butterknife lets one click through per turn). */
    static void click(View view) {
        Phone.idle();
        view.performClick();
        Phone.idle();
    }

    /** butterknife's one-click-a-turn flag, left off when a test ends between a click and its turn. */
    static void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void setUp() throws Exception {
        clicksEnabled();
    }

    static MaterialDialog dialog() {
        Phone.idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps item {@code i} of the latest list dialog. */
    static void pick(int i) {
        click(row(dialog().getRecyclerView(), i));
        Phone.idle();
    }

    static void positive() {
        click(dialog().getActionButton(DialogAction.POSITIVE));
        Phone.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity ready(Activity activity, int id) {
        Phone.await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        return activity;
    }

    static LoginResponse me() {
        return Api.Companion.getGet().detail().blockingFirst().getData();
    }

    /** Another person, registered through the app's own call (not logged in here). */
    static String other(String nickname, Gender gender) throws Exception {
        Phone.server();
        return Api.Companion.getGet()
                .register(new RegisterRequest(nickname, gender, "1994-03-02", "device-" + nickname, "5330116", "ANDROID"))
                .blockingFirst().getData().getUid();
    }

    @Test
    public void meTabShowsTheHeaderAndRefreshesVipOnEachResume() throws Exception {
        Activity home = Phone.home("Mia", Gender.FEMALE);
        Fragment me = meTab(home);
        assertEquals("Mia", text(home, R.id.a09));
        assertEquals(R.mipmap.ih, shadowOf(home.findViewById(R.id.mi).getBackground()).getCreatedFromResId());
        server.StubServer.state().grantVip(LoginStore.INSTANCE.loadLoginInfo().getUid());
        me.onPause();
        me.onResume();
        Phone.await(() -> shadowOf(home.findViewById(R.id.mi).getBackground()).getCreatedFromResId() == R.mipmap.ii);
        assertTrue(LoginStore.INSTANCE.loadLoginInfo().isVip());
    }

    @Test
    public void meRowsOpenTheirScreensAndTheRankingListsGiftedUsersInTheServersOrder() throws Exception {
        String ann = other("Ann", Gender.FEMALE), bea = other("Bea", Gender.FEMALE);
        LoginStore.INSTANCE.saveLoginInfo(Api.Companion.getGet()
                .register(new RegisterRequest("Sal", Gender.MALE, "1980-01-01", "device-Sal", "5330116", "ANDROID")).blockingFirst().getData());
        server.StubServer.state().addCoins(LoginStore.INSTANCE.loadLoginInfo().getUid(), 1000);
        String gift = Api.Companion.getGet().listGiftSend().blockingFirst().getData().get(0).getId();
        for (String to : new String[]{bea, ann, bea}) {
            assertTrue(Api.Companion.getGet().sendGift(new com.evnovo.abroad.sdk.model.SendGiftRequest(to, gift, null)).blockingFirst().getData());
        }
        Activity home = Phone.home("Lea", Gender.FEMALE);
        Fragment me = meTab(home);
        RecyclerView list = me.getView().findViewById(R.id.s8);
        click(row(list, 5));
        Activity rank = ready(next(home, RankActivity.class), R.id.w7);
        java.util.List<com.evnovo.abroad.sdk.response.RankingEntity> ranked = Api.Companion.getGet().ranking(new com.evnovo.abroad.sdk.request.RankingRequest(
                com.evnovo.abroad.sdk.common.Role.BABY, com.evnovo.abroad.sdk.common.RankingCategory.GLAMOUR)).blockingFirst().getData().getLists();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.evnovo.abroad.sdk.response.RankingEntity e : ranked) names.add(e.getName());
        assertTrue(names.indexOf("Bea") >= 0 && names.indexOf("Bea") < names.indexOf("Ann"));
        Fragment glamour = null;
        for (Fragment f : ((AppCompatActivity) rank).getSupportFragmentManager().getFragments()) if (f.getClass() == com.evnovo.abroad.ui.me.GlamourFragment.class) glamour = f;
        RecyclerView rows = glamour.getView().findViewById(R.id.s8);
        Phone.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= names.size());
        for (int i = 0; i < names.size(); i++) assertEquals(names.get(i), ((TextView) row(rows, i).findViewById(R.id.a04)).getText().toString());
        click(rank.findViewById(R.id.w7));
        started(rank, com.evnovo.abroad.ui.me.RankingHelpActivity.class);
        click(row(list, 7));
        Activity faq = ready(next(home, FAQFeedBackActivity.class), R.id.a2f);
        assertTrue(shadowOf((android.webkit.WebView) faq.findViewById(R.id.a2f)).getLastLoadedUrl().contains("/img.helpcenter.example/wap/faq_"));
        click(row(list, 8));
        started(home, SettingsActivity.class);
    }

    @Test
    public void aWeeklyStarOpensItsOwnProfileNothingForAMissingOneAndShowsTheBadgeOnceVerified() throws Exception {
        String bea = other("Bea", Gender.FEMALE);
        // Max, a man who signed up as a baby
        LoginStore.INSTANCE.saveLoginInfo(Api.Companion.getGet()
                .register(new RegisterRequest("Max", Gender.MALE, "1990-01-01", "device-Max", "5330116", "ANDROID")).blockingFirst().getData());
        com.evnovo.abroad.sdk.request.BasicInfoRequest baby = new com.evnovo.abroad.sdk.request.BasicInfoRequest();
        baby.setRole(com.evnovo.abroad.sdk.common.Role.BABY);
        String max = Api.Companion.getGet().basicInfo(baby).blockingFirst().getData().getUid();
        // Sal gave Bea a gift last week and Max one this week; no baby gave any, so no week has a wealth star
        LoginStore.INSTANCE.saveLoginInfo(Api.Companion.getGet()
                .register(new RegisterRequest("Sal", Gender.MALE, "1980-01-01", "device-Sal", "5330116", "ANDROID")).blockingFirst().getData());
        server.StubServer.state().addCoins(LoginStore.INSTANCE.loadLoginInfo().getUid(), 100);
        String gift = Api.Companion.getGet().listGiftSend().blockingFirst().getData().get(0).getId();
        assertTrue(Api.Companion.getGet().sendGift(new com.evnovo.abroad.sdk.model.SendGiftRequest(bea, gift, null)).blockingFirst().getData());
        java.lang.reflect.Field records = server.State.class.getDeclaredField("giftRecords"), time = Class.forName("server.State$GiftRecord").getDeclaredField("time");
        records.setAccessible(true);
        time.setAccessible(true);
        for (Object r : (java.util.List<?>) records.get(server.StubServer.state())) time.setLong(r, time.getLong(r) - 8 * 24 * 3600_000L);
        assertTrue(Api.Companion.getGet().sendGift(new com.evnovo.abroad.sdk.model.SendGiftRequest(max, gift, null)).blockingFirst().getData());

        Activity home = Phone.home("Lea", Gender.FEMALE);
        click(row(meTab(home).getView().findViewById(R.id.s8), 5));
        Activity rank = ready(next(home, RankActivity.class), R.id.w7);
        ((android.support.v4.view.ViewPager) rank.findViewById(R.id.a2_)).setCurrentItem(2);
        Fragment weekly = null;
        for (Fragment f : ((AppCompatActivity) rank).getSupportFragmentManager().getFragments()) if (f.getClass() == com.evnovo.abroad.ui.me.StarWeeklyFragment.class) weekly = f;
        View page = weekly.getView();
        RecyclerView weeks = page.findViewById(R.id.s8);
        Phone.await(() -> weeks.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) weeks.getAdapter()).getData().size() == 2);
        View thisWeek = row(weeks, 0);
        assertEquals(View.GONE, thisWeek.findViewById(R.id.k7).getVisibility());
        click(thisWeek.findViewById(R.id.d9));
        click(thisWeek.findViewById(R.id.dw));
        assertEquals(max, started(home, UserDetailActivity.class).getStringExtra("uid"));
        // Max is verified now: a pull to refresh binds the row again, with the badge
        server.StubServer.state().approveVerification(max);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(page.findViewById(R.id.tu), "mListener")).onRefresh();
        Phone.await(() -> row(weeks, 0).findViewById(R.id.k7).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editingTheProfileSavesItOnBack() throws Exception {
        Activity home = Phone.home("Ava", Gender.FEMALE);
        click(meTab(home).getView().findViewById(R.id.jy));
        Activity profile = ready(next(home, ProfileDetailActivity.class), R.id.a04);
        assertTrue(profile instanceof ProfileDetailActivity);
        assertEquals("Ava", text(profile, R.id.a04));

        shadowOf(profile).clickMenuItem(R.id.hk);
        Activity edit = next(profile, EditProfileActivity.class);
        assertTrue(edit instanceof EditProfileActivity);
        Phone.await(() -> "Ava".equals(text(edit, R.id.a04)));

        click(edit.findViewById(R.id.ep));
        Activity single = ready(next(edit, SingleEditActivity.class), R.id.i7);
        assertTrue(single instanceof SingleEditActivity);
        type(single, R.id.i7, "");
        shadowOf(single).clickMenuItem(R.id.sl);
        assertTrue(Phone.screen(single).contains(single.getString(R.string.ey)));
        assertFalse(single.isFinishing());
        type(single, R.id.i7, "Nora");
        shadowOf(single).clickMenuItem(R.id.sl);
        assertTrue(single.isFinishing());
        Phone.await(() -> "Nora".equals(text(edit, R.id.a04)));

        click(edit.findViewById(R.id.fo));
        pick(2);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.await(edit::isFinishing);
        LoginResponse saved = me();
        assertEquals("Nora", saved.getName());
        assertEquals(Integer.valueOf(2), saved.getRelationShip());
    }

    @Test
    public void hidingTheJoinDateNeedsPremium() throws Exception {
        Activity home = Phone.home("Zoe", Gender.FEMALE);
        Activity edit = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.a04);
        Phone.await(() -> "Zoe".equals(text(edit, R.id.a04)));
        ((Switch) edit.findViewById(R.id.tv)).setChecked(false);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.lb), ((TextView) vip.findViewById(R.id.vh)).getText().toString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anotherUsersProfileCanBeLikedThenBlockedAndUnblocked() throws Exception {
        String bob = other("Bob", Gender.MALE);
        Activity home = Phone.home("Eve", Gender.FEMALE);
        UserDetailActivity.Launcher.start(home, bob, false);
        Activity detail = next(home, UserDetailActivity.class);
        Phone.await(() -> Phone.screen(detail).contains("Bob"));
        click(detail.findViewById(R.id.l1));
        Phone.await(() -> !detail.findViewById(R.id.l1).isEnabled());
        assertTrue(Api.Companion.getGet().detail(bob).blockingFirst().getData().getGreet());

        shadowOf(detail).clickMenuItem(R.id.pm);
        pick(0);
        positive();
        Phone.await(detail::isFinishing);

        Activity blocked = Phone.start(new Intent(home, BlockedUsersActivity.class));
        RecyclerView list = blocked.findViewById(R.id.s8);
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && Phone.screen(blocked).contains("Bob"));
        row(list, 0).performLongClick();
        positive();
        Phone.await(() -> !Phone.screen(blocked).contains("Bob"));
        assertTrue(Api.Companion.getGet().listBlockUsers(new PagerRequest()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aVerifiedUserInvitesAnUnverifiedOneToVerifyOnce() throws Exception {
        String bob = other("Bob", Gender.MALE);
        Activity home = Phone.home("Uma", Gender.FEMALE);
        server.StubServer.state().approveVerification(LoginStore.INSTANCE.loadLoginInfo().getUid());
        UserDetailActivity.Launcher.start(home, bob, false);
        Activity detail = next(home, UserDetailActivity.class);
        Phone.await(() -> Phone.screen(detail).contains("Bob") && detail.findViewById(R.id.mc) != null);
        click(detail.findViewById(R.id.mc));
        android.app.Dialog invite = ShadowDialog.getLatestDialog();
        click(invite.findViewById(R.id.wj));
        Phone.await(() -> ((TextView) invite.findViewById(R.id.wj)).getText().toString().equals(detail.getString(R.string.cg)));
        assertFalse(Api.Companion.getGet().detail(bob).blockingFirst().getData().getCanInvite());
        click(detail.findViewById(R.id.mc));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.wj).isEnabled());
    }

    @Test
    public void theBadgeCanBeHiddenAndShownOnlyOnceApproved() throws Exception {
        Activity home = Phone.home("Ivy", Gender.FEMALE);
        Activity entrance = Phone.start(new Intent(home, BeautyVerifyEntranceActivity.class));
        Phone.await(() -> !entrance.findViewById(R.id.w2).isEnabled());
        assertTrue(entrance.findViewById(R.id.ws).isEnabled());
        server.StubServer.state().approveVerification(LoginStore.INSTANCE.loadLoginInfo().getUid());
        Activity approved = Phone.start(new Intent(home, BeautyVerifyEntranceActivity.class));
        Phone.await(() -> !approved.findViewById(R.id.wh).isEnabled());
        assertTrue(approved.findViewById(R.id.w2).isEnabled());
        click(approved.findViewById(R.id.w2));
        Phone.await(() -> approved.findViewById(R.id.wh).isEnabled());
        assertFalse(approved.findViewById(R.id.w2).isEnabled());
        assertEquals("HIDE_VERIFICATION", Api.Companion.getGet().statusVerify().blockingFirst().getData().getStatus().name());
    }

    @Test
    public void aVoiceIntroIsRecordedAndTheSavedOneDeleted() throws Exception {
        Activity home = Phone.home("Amy", Gender.FEMALE);
        com.evnovo.abroad.sdk.request.UploadAudioRequest saved = new com.evnovo.abroad.sdk.request.UploadAudioRequest();
        saved.setKey(LoginStore.INSTANCE.loadLoginInfo().getUid() + "/voice.m4a");
        Api.Companion.getGet().uploadAudio(saved).blockingFirst();
        meTab(home);
        Phone.await(() -> LoginStore.INSTANCE.loadLoginInfo().getRecoding() != null);
        Activity edit = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.go);
        Phone.await(() -> "Amy".equals(text(edit, R.id.a04)));
        click(edit.findViewById(R.id.go));
        Activity recording = ready(next(edit, RecordingActivity.class), R.id.vv);
        assertTrue(recording instanceof RecordingActivity);
        shadowOf(recording.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(recording.findViewById(R.id.m4));
        Phone.idle();
        assertTrue(recording.findViewById(R.id.m4).isSelected());
        click(recording.findViewById(R.id.m4));
        assertTrue(recording.findViewById(R.id.gi).isShown());
        click(recording.findViewById(R.id.vv));
        assertFalse(recording.findViewById(R.id.gi).isShown());
        assertTrue(recording.findViewById(R.id.vv).isShown());
        click(recording.findViewById(R.id.vv));
        Phone.await(() -> !recording.findViewById(R.id.vv).isShown());
        assertEquals(null, me().getRecoding());
        // A new take, uploaded: OSS, then uploadAudio, then the key back to the profile editor.
        click(recording.findViewById(R.id.m4));
        click(recording.findViewById(R.id.m4));
        // Robolectric's recorder writes no file; the take gets a few bytes, as a phone's would.
        java.lang.reflect.Field take = RecordingActivity.class.getDeclaredField("recordFile");
        take.setAccessible(true);
        java.nio.file.Files.write(((java.io.File) take.get(recording)).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        click(recording.findViewById(R.id.gi));
        Phone.await(recording::isFinishing);
        java.lang.reflect.Field request = EditProfileActivity.class.getDeclaredField("request");
        request.setAccessible(true);
        assertTrue(me().getRecoding().getKey().endsWith(
                ((com.evnovo.abroad.sdk.request.ChangeProfileRequest) request.get(edit)).getRecodingKey().getKey()));
    }

    static Activity contactRows(Activity edit) throws Exception {
        click(edit.findViewById(R.id.db));
        Activity select = ready(next(edit, ContactSelectActivity.class), R.id.f1);
        click(select.findViewById(R.id.f1));
        Phone.await(select::isFinishing);
        Activity input = next(select, InputContactInfoActivity.class);
        Phone.await(() -> ((RecyclerView) input.findViewById(R.id.s8)).getAdapter() != null);
        return input;
    }

    @Test
    public void contactMethodsAreSavedAndDeleted() throws Exception {
        Activity home = Phone.home("Dan", Gender.MALE);
        Activity edit = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.db);
        Phone.await(() -> "Dan".equals(text(edit, R.id.a04)));
        Activity input = contactRows(edit);
        ((EditText) row(input.findViewById(R.id.s8), 0).findViewById(R.id.i7)).setText("555-0199");
        shadowOf(input).clickMenuItem(R.id.hi);
        Phone.await(input::isFinishing);
        assertEquals("555-0199", me().getContacts().get(0).getValue());

        Activity again = contactRows(edit);
        click(row(again.findViewById(R.id.s8), 0).findViewById(R.id.kj));
        Phone.await(() -> me().getContacts().isEmpty());
    }

    @Test
    public void aReportNeedsAReasonAndAScreenshot() throws Exception {
        String rex = other("Rex", Gender.MALE);
        Activity home = Phone.home("Uma", Gender.FEMALE);
        UserDetailActivity.Launcher.start(home, rex, false);
        Activity detail = next(home, UserDetailActivity.class);
        Phone.await(() -> Phone.screen(detail).contains("Rex"));
        shadowOf(detail).clickMenuItem(R.id.pm);
        pick(1);
        Activity report = ready(next(detail, ReportActivity.class), R.id.wj);
        click(report.findViewById(R.id.wj));
        assertTrue(Phone.screen(report).contains(report.getString(R.string.c5)));
        click(report.findViewById(R.id.c0));
        click(report.findViewById(R.id.wj));
        assertTrue(Phone.screen(report).contains(report.getString(R.string.jt)));
        shadowOf(report.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(report.findViewById(R.id.lu));
        Intent chooser = shadowOf(report).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(report).getNextStartedActivity();
        shadowOf(report).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Phone.photo(report, "proof.png")));
        click(report.findViewById(R.id.wj));
        Phone.await(report::isFinishing);
        com.google.gson.JsonObject sent = server.StubServer.state().reports().get(server.StubServer.state().reports().size() - 1);
        assertEquals(rex, sent.get("uid").getAsString());
        assertEquals("[\"PORN\"]", sent.get("reasons").toString());
        String shot = sent.getAsJsonArray("screenShot").get(0).getAsString();
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(Phone.server() + "/oss/user/" + shot).openConnection()).getResponseCode());
    }

    @Test
    public void aPickedProfilePhotoIsUploadedSavedMadeTheAvatarThenDeleted() throws Exception {
        Activity home = Phone.home("Joy", Gender.FEMALE);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity first = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.es);
        click(first.findViewById(R.id.es));
        pick(1);
        Phone.pickAndCrop(first);
        java.lang.reflect.Field request = EditProfileActivity.class.getDeclaredField("request");
        request.setAccessible(true);
        com.evnovo.abroad.sdk.request.ChangeProfileRequest edits = (com.evnovo.abroad.sdk.request.ChangeProfileRequest) request.get(first);
        Phone.await(() -> edits.getMedias() != null);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.s9)).getAdapter().getItemCount());
        // The just-added photo is keyed by its path on the phone: it is refused as the avatar, not sent.
        click(row(first.findViewById(R.id.s9), 0).findViewById(R.id.li));
        pick(0);
        assertEquals(first.getString(R.string.b4), SettingsTest.toast());
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.await(first::isFinishing);
        String key = Api.Companion.getGet().listPersonalMedia().blockingFirst().getData().getAlbum().get(0).getKey();
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(key).openConnection();
        assertEquals(200, stored.getResponseCode());
        Activity edit = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.s9);
        RecyclerView album = edit.findViewById(R.id.s9);
        Phone.await(() -> album.getAdapter().getItemCount() == 1);
        click(row(album, 0).findViewById(R.id.li));
        pick(0);
        Phone.await(() -> me().getAvatar() != null && me().getAvatar().endsWith(key));
        click(row(album, 0).findViewById(R.id.li));
        pick(1);
        Phone.await(() -> album.getAdapter().getItemCount() == 0);
        assertTrue(me().getPhotos().isEmpty());
        // A photo whose upload is refused leaves the album again, and the user is told.
        server.StubServer.state().refuseNextUpload();
        click(edit.findViewById(R.id.es));
        pick(1);
        Phone.pickAndCrop(edit);
        Phone.await(() -> Phone.screen(edit).contains(edit.getString(R.string.nt)));
        assertEquals(0, album.getAdapter().getItemCount());
    }

    @Test
    public void beautyVerificationSendsNothingBeforeTheCameraPhoto() throws Exception {
        Activity home = Phone.home("Fay", Gender.FEMALE);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity entrance = ready(Phone.start(new Intent(home, BeautyVerifyEntranceActivity.class)), R.id.ws);
        Phone.await(() -> !entrance.findViewById(R.id.w2).isEnabled());
        click(entrance.findViewById(R.id.ws));
        BeautyVerifyActivity verify = (BeautyVerifyActivity) ready(next(entrance, BeautyVerifyActivity.class), R.id.wj);
        shadowOf(verify).clickMenuItem(R.id.hi);
        Phone.idle();
        assertFalse(verify.isFinishing());
        click(verify.findViewById(R.id.wj));
        Intent camera = started(verify, com.desmond.squarecamera.CameraActivity.class);
        assertEquals(null, Api.Companion.getGet().statusVerify().blockingFirst().getData().getStatus());
        // The camera's photo comes back, is uploaded, and its key is sent for the check.
        java.io.File photo = new java.io.File(verify.getCacheDir(), "camera.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // a refused upload tells the user, and there is still nothing to send
        server.StubServer.state().refuseNextUpload();
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Phone.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && verify.getString(R.string.nt).equals(SettingsTest.toast()));
        assertEquals(null, verify.getUploadKey());
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Phone.await(() -> verify.getUploadKey() != null);
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(Phone.server() + "/oss/user/" + verify.getUploadKey()).openConnection();
        assertEquals(200, stored.getResponseCode());
        shadowOf(verify).clickMenuItem(R.id.hi);
        Phone.await(() -> "VERIFYING".equals(String.valueOf(Api.Companion.getGet().statusVerify().blockingFirst().getData().getStatus())));
    }

    @Test
    public void incomeVerificationTakesTwoUploadedPhotosAndIsOfferedOnlyWithoutAStatus() throws Exception {
        Activity home = Phone.home("Gus", Gender.MALE);
        Activity entrance = ready(Phone.start(new Intent(home, com.evnovo.abroad.ui.other.IncomeVerifyEntranceActivity.class)), R.id.ws);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A camera photo still goes to the crop when the screen was recreated while the camera app was open.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = cameraApp.activityInfo.name = "camera";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(home.getExternalFilesDir(null), android.os.Environment.MEDIA_MOUNTED);
        Activity shooting = ready(Phone.start(new Intent(home, com.evnovo.abroad.ui.other.IncomeVerifyActivity.class)), R.id.wj);
        click(shooting.findViewById(R.id.wj));
        pick(0);
        Intent camera = shadowOf(shooting).getNextStartedActivity();
        while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) camera = shadowOf(shooting).getNextStartedActivity();
        shooting.recreate();
        Phone.idle();
        Activity recreated = com.evnovo.abroad.common.App.Companion.getInstance().getCurrentActivity();
        assertTrue(recreated != shooting);
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT),
                shadowOf(recreated).getNextStartedActivity().getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI));
        click(entrance.findViewById(R.id.ws));
        Activity verify = ready(next(entrance, com.evnovo.abroad.ui.other.IncomeVerifyActivity.class), R.id.wj);
        // a refused upload tells the user, who picks again
        server.StubServer.state().refuseNextUpload();
        click(verify.findViewById(R.id.wj));
        pick(1);
        Phone.pickAndCrop(verify);
        Phone.await(() -> Phone.screen(verify).contains(verify.getString(R.string.nt)));
        click(verify.findViewById(R.id.wj));
        pick(1);
        Phone.pickAndCrop(verify);
        Phone.await(() -> ((ViewGroup) verify.findViewById(R.id.dt)).getChildCount() == 1);
        click(verify.findViewById(R.id.wj));
        pick(1);
        Phone.pickAndCrop(verify);
        Phone.await(verify::isFinishing);
        assertEquals("VERIFYING", String.valueOf(Api.Companion.getGet().statusVerify().blockingFirst().getData().getStatus()));
        server.StubServer.state().approveVerification(LoginStore.INSTANCE.loadLoginInfo().getUid());
        Activity verified = ready(Phone.start(new Intent(home, com.evnovo.abroad.ui.other.IncomeVerifyEntranceActivity.class)), R.id.ws);
        Phone.await(() -> !verified.findViewById(R.id.ws).isEnabled());
    }

    @Test
    public void tagsPickedFromTheEditorAreSavedAtOnce() throws Exception {
        Activity home = Phone.home("Tia", Gender.FEMALE);
        Activity edit = ready(Phone.start(new Intent(home, EditProfileActivity.class)), R.id.a04);
        Phone.await(() -> edit.findViewById(R.id.g_) != null);
        click(edit.findViewById(R.id.g_));
        Activity tags = ready(next(edit, com.evnovo.abroad.ui.other.TagsModifyActivity.class), R.id.u0);
        ViewGroup left = tags.findViewById(R.id.tz), chosen = tags.findViewById(R.id.u0);
        click(left.getChildAt(0));
        click(left.getChildAt(1));
        click(chosen.getChildAt(1));
        assertEquals(2, chosen.getChildCount());
        shadowOf(tags).clickMenuItem(R.id.hi);
        assertTrue(tags.isFinishing());
        Phone.await(() -> java.util.Collections.singletonList(2).equals(me().getTags()));
        String traveller = home.getResources().getStringArray(R.array.w)[2];
        Phone.await(() -> Phone.screen(edit).contains(traveller));
    }
}
