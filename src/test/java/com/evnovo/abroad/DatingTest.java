package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.rxbus.RxBus;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.model.ApplyAppointmentRequest;
import com.evnovo.abroad.sdk.model.AppointmentDetailResponse;
import com.evnovo.abroad.sdk.model.AppointmentType;
import com.evnovo.abroad.sdk.model.DatingHistoryResponse;
import com.evnovo.abroad.sdk.model.MyAppointmentRequest;
import com.evnovo.abroad.sdk.model.PublishAppointmentRequest;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.dating.DatingApplyFragment;
import com.evnovo.abroad.ui.dating.DatingApplyHistoryActivity;
import com.evnovo.abroad.ui.dating.DatingDetailActivity;
import com.evnovo.abroad.ui.dating.DatingFragment;
import com.evnovo.abroad.ui.dating.DatingListFragment;
import com.evnovo.abroad.ui.dating.DatingPublishFragment;
import com.evnovo.abroad.ui.dating.DatingThemeCellDetailActivity;
import com.evnovo.abroad.ui.dating.DatingThemeDetailActivity;
import com.evnovo.abroad.ui.dating.DatingThemeFragment;
import com.evnovo.abroad.ui.dating.PublishDatingActivity;
import com.evnovo.abroad.ui.me.DatingHistoryActivity;
import com.evnovo.abroad.ui.me.MeFragment;
import com.evnovo.abroad.ui.me.UserDetailActivity;
import com.evnovo.abroad.ui.other.LocationSelectedV2Activity;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import xy.yj.appchina.R;

/** Dating invitations and themes, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DatingTest {

    /** Screens of earlier tests stay registered on the app's static RxBus: they would take this test's events too. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        Field containers = RxBus.class.getDeclaredField("containers");
        containers.setAccessible(true);
        for (Object screen : new ArrayList<>(((Map<?, ?>) containers.get(RxBus.Companion.get())).keySet())) {
            RxBus.Companion.get().unRegister(screen);
        }
    }

    /** A second account, made through the app's own register call. */
    private static LoginResponse account(String name, Gender gender) throws Exception {
        Phone.server();
        return Api.Companion.getGet().register(new RegisterRequest(name, gender, "1994-03-02", "device-" + name, "5330116", "ANDROID"))
                .blockingFirst().getData();
    }

    private static LoginResponse me() {
        return LoginStore.INSTANCE.loadLoginInfo();
    }

    /** Runs one call of the app's Api as the given account, then puts the saved login back. */
    private static <T> T as(LoginResponse who, Callable<T> call) throws Exception {
        LoginResponse saved = me();
        LoginStore.INSTANCE.saveLoginInfo(who);
        try {
            return call.call();
        } finally {
            LoginStore.INSTANCE.saveLoginInfo(saved);
        }
    }

    /** The account publishes an invitation through the app's Api; returns its id. */
    private static String publish(LoginResponse who, String content) throws Exception {
        return publish(who, content, LocalDate.now().plusDays(3));
    }

    private static String publish(LoginResponse who, String content, LocalDate day) throws Exception {
        PublishAppointmentRequest request = new PublishAppointmentRequest();
        request.setType(AppointmentType.MOVIE);
        request.setContent(content);
        request.setMeetTime(day.toString());
        request.setAddress("万达影城");
        return as(who, () -> {
            Api.Companion.getGet().publishDating(request).blockingFirst();
            return Api.Companion.getGet().datingCenterFilter(new MyAppointmentRequest(true)).blockingFirst().getData().get(0).getId();
        });
    }

    private static void tab(Activity home, int index) {
        Phone.await(() -> !((FragmentActivity) home).getSupportFragmentManager().getFragments().isEmpty());
        ViewGroup bar = home.findViewById(R.id.ar);
        bar.getChildAt(index).performClick();
        Phone.idle();
    }

    /** The view of the activity's fragment (or of a fragment inside one) of that type, once it has one. */
    private static View view(Activity activity, Class<? extends Fragment> type) {
        Phone.await(() -> find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type) != null);
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type).getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null && found.getView() != null) return found;
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The list's row holding a text view (id) with this text. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** A tap, then the main looper (ButterKnife lets the next tap through only after that). */
    private static void click(Object on, int id) {
        (on instanceof Activity ? ((Activity) on).findViewById(id) : ((View) on).findViewById(id)).performClick();
        Phone.idle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.uq)).getText().toString();
    }

    /** Home as the account, its Dating tab, the invitation's row in the list. */
    private static View datingRow(Activity home, String content) {
        tab(home, 1);
        RecyclerView list = view(home, DatingListFragment.class).findViewById(R.id.s8);
        Phone.await(() -> row(list, R.id.xq, content) != null);
        return row(list, R.id.xq, content);
    }

    /** D1 row click to the invitation's detail, loaded. */
    private static Activity detail(Activity home, String content) throws Exception {
        datingRow(home, content).performClick();
        Activity detail = Phone.next(home);
        Phone.await(() -> Phone.screen(detail).contains(content));
        return detail;
    }

    private static AppointmentDetailResponse detailAs(LoginResponse who, String id) throws Exception {
        return as(who, () -> Api.Companion.getGet().datingDetail(id).blockingFirst().getData());
    }

    /** The detail's gift button, the bottom sheet with its gifts loaded. */
    private static DialogFragment giftSheet(Activity detail) {
        click(detail, R.id.a0v);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        Phone.await(() -> "Chocolate".contentEquals(((TextView) dialog.getView().findViewById(R.id.a1_)).getText()));
        return dialog;
    }

    private static void selectItem(RecyclerView list, int index) {
        laidOut(list).getChildAt(index).performClick();
        Phone.idle();
    }

    @Test
    public void browseQuickApplyAndOpenAnInvitation() throws Exception {
        LoginResponse bob = account("Bob1", Gender.MALE);
        String id = publish(bob, "Film night D1");
        Activity home = Phone.home("Amy1", Gender.FEMALE);
        TextView apply = datingRow(home, "Film night D1").findViewById(R.id.wj);
        assertEquals("我要应约", apply.getText().toString());
        apply.performClick();
        RecyclerView list = view(home, DatingListFragment.class).findViewById(R.id.s8);
        Phone.await(() -> "我已应约".contentEquals(((TextView) row(list, R.id.xq, "Film night D1").findViewById(R.id.wj)).getText()));
        assertEquals(1, detailAs(bob, id).getApplyList().size());

        Activity detail = detail(home, "Film night D1");
        assertTrue(detail instanceof DatingDetailActivity);
        assertTrue(Phone.screen(detail).contains("Bob1"));
        assertTrue(detail.findViewById(R.id.cj).isShown());
    }

    @Test
    public void applyWithAGiftAndAMessage() throws Exception {
        LoginResponse bob = account("Bob4", Gender.MALE);
        String id = publish(bob, "Dinner D4");
        Activity home = Phone.home("Amy4", Gender.FEMALE);
        server.StubServer.state().addCoins(me().getUid(), 30);
        Activity detail = detail(home, "Dinner D4");
        click(detail, R.id.wj);
        Activity send = Phone.next(detail);
        Phone.await(() -> Phone.screen(send).contains("Chocolate"));
        click(send, R.id.dy);
        ((EditText) send.findViewById(R.id.hr)).setText("See you there");
        click(send, R.id.wj);
        Phone.await(send::isFinishing);

        assertEquals("See you there", detailAs(bob, id).getCommentList().get(0).getContent());
        Activity again = detail(home, "Dinner D4");
        Phone.await(() -> Phone.screen(again).contains("See you there"));
        assertTrue(Phone.screen(again).contains("1条评论") && Phone.screen(again).contains("1人"));
        assertEquals(Integer.valueOf(10), detailAs(me(), id).getCoins());
    }

    @Test
    public void aGiftDearerThanTheCoinsIsRefusedOnBothGiftScreens() throws Exception {
        LoginResponse bob = account("Bob5", Gender.MALE);
        String id = publish(bob, "Concert D4b");
        Activity home = Phone.home("Amy5", Gender.FEMALE);
        server.StubServer.state().addCoins(me().getUid(), 15);
        Activity detail = detail(home, "Concert D4b");

        click(detail, R.id.wj);
        Activity send = Phone.next(detail);
        Phone.await(() -> Phone.screen(send).contains("Chocolate"));
        click(send, R.id.dy);
        assertTrue(send.findViewById(R.id.x5).isShown());
        click(send, R.id.wj);
        assertEquals("余额不足请充值", toast());
        assertFalse(send.isFinishing());

        DialogFragment dialog = giftSheet(detail);
        View sheet = dialog.getView();
        click(sheet, R.id.dz);
        assertEquals("余额：15金币", ((TextView) sheet.findViewById(R.id.x4)).getText().toString());
        ShadowToast.reset();
        click(sheet, R.id.wj);
        assertEquals("余额不足请充值", toast());
        assertTrue(dialog.isAdded());
        assertEquals(0, detailAs(bob, id).getApplyList().size());
        assertEquals(Integer.valueOf(15), detailAs(me(), id).getCoins());
    }

    @Test
    public void cancelMyApplication() throws Exception {
        LoginResponse bob = account("Bob6", Gender.MALE);
        String id = publish(bob, "Hike D5");
        Activity home = Phone.home("Amy6", Gender.FEMALE);
        Api.Companion.getGet().applyDating(new ApplyAppointmentRequest(id)).blockingFirst();
        Activity detail = detail(home, "Hike D5");
        Phone.await(() -> detail.findViewById(R.id.cj).isShown());
        click(detail, R.id.x0);
        Phone.await(() -> detail.findViewById(R.id.wj).isShown());
        assertFalse(detail.findViewById(R.id.cj).isShown());
        assertEquals(0, detailAs(bob, id).getApplyList().size());
    }

    @Test
    public void sendAGiftToThePublisherFromTheDetail() throws Exception {
        LoginResponse bob = account("Bob7", Gender.MALE);
        String id = publish(bob, "Picnic D6");
        Activity home = Phone.home("Amy7", Gender.FEMALE);
        server.StubServer.state().addCoins(me().getUid(), 25);
        Activity detail = detail(home, "Picnic D6");
        DialogFragment dialog = giftSheet(detail);
        View sheet = dialog.getView();
        click(sheet, R.id.dy);
        click(sheet, R.id.wj);
        Phone.await(() -> !dialog.isAdded());
        assertEquals(20, as(bob, () -> Api.Companion.getGet().listGiftRecev(bob.getUid()).blockingFirst().getData().getGlamourCnt()).intValue());
        assertEquals(Integer.valueOf(5), detailAs(me(), id).getCoins());
    }

    @Test
    public void openThePublishersProfile() throws Exception {
        LoginResponse bob = account("Bob8", Gender.MALE);
        publish(bob, "Museum D7");
        Activity home = Phone.home("Amy8", Gender.FEMALE);
        Activity detail = detail(home, "Museum D7");
        click(detail, R.id.jy);
        Activity profile = Phone.next(detail);
        assertTrue(profile instanceof UserDetailActivity);
        Phone.await(() -> Phone.screen(profile).contains("Bob8"));
    }

    @Test
    public void browseThemesMarkInterestAndOpenAPlace() throws Exception {
        Activity home = Phone.home("Amy9", Gender.FEMALE);
        tab(home, 1);
        click(view(home, DatingFragment.class), R.id.a15);
        RecyclerView themes = view(home, DatingThemeFragment.class).findViewById(R.id.s8);
        Phone.await(() -> laidOut(themes).getChildCount() > 1);
        selectItem(themes, 0);
        Activity theme = Phone.next(home);
        assertTrue(theme instanceof DatingThemeDetailActivity);
        RecyclerView places = theme.findViewById(R.id.s8);
        Phone.await(() -> row(places, R.id.a18, "全聚德烤鸭店") != null);
        View place = row(places, R.id.a18, "全聚德烤鸭店");
        click(place, R.id.ki);
        Phone.await(() -> row(places, R.id.a18, "全聚德烤鸭店").findViewById(R.id.ki).isSelected());

        row(places, R.id.a18, "全聚德烤鸭店").performClick();
        Activity cell = Phone.next(theme);
        assertTrue(cell instanceof DatingThemeCellDetailActivity);
        RecyclerView contents = cell.findViewById(R.id.s8);
        Phone.await(() -> row(contents, R.id.a18, "全聚德烤鸭店") != null);
        assertEquals("1", ((TextView) row(contents, R.id.a18, "全聚德烤鸭店").findViewById(R.id.a1t)).getText().toString());
        click(row(places, R.id.a18, "全聚德烤鸭店"), R.id.ki);
        Phone.await(() -> !row(places, R.id.a18, "全聚德烤鸭店").findViewById(R.id.ki).isSelected());
    }

    @Test
    @Config(shadows = LocationTest.BeijingGeocoder.class)
    public void publishAnInvitation() throws Exception {
        LocationTest.standAt(39.90, 116.40);
        Activity home = Phone.home("Bob10", Gender.MALE);
        tab(home, 1);
        click(view(home, DatingFragment.class), R.id.m0);
        Activity publish = Phone.next(home);
        assertTrue(publish instanceof PublishDatingActivity);
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ImageView cover = publish.findViewById(R.id.jy);
        selectItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.s8), 8); // MOVIE
        RecyclerView themes = publish.findViewById(R.id.s8);
        // the default cover shows: a picture loaded from its address, not the placeholder
        Phone.await(() -> row(themes, R.id.zl, "万达影城") != null
                && cover.getDrawable() != null && shadowOf(cover.getDrawable()).getCreatedFromResId() == -1);
        // the description typed before the theme is picked stays the description
        ((EditText) publish.findViewById(R.id.hs)).setText("Late film D10");
        row(themes, R.id.zl, "万达影城").performClick();
        Phone.idle();
        // the place search: places of the type, in my city (the other cinema is in 上海)
        click(publish, R.id.zo);
        Activity places = Phone.next(publish);
        assertTrue(places instanceof LocationSelectedV2Activity);
        RecyclerView found = places.findViewById(R.id.s8);
        Phone.await(() -> row(found, R.id.a18, "万达影城") != null);
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, R.id.a18, "万达影城").performClick();
        Phone.idle();
        click(row(found, R.id.a18, "万达影城"), R.id.vw);
        assertTrue(places.isFinishing());
        assertEquals("万达影城", ((TextView) publish.findViewById(R.id.zo)).getText().toString());
        // an own cover: gallery, crop, upload
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(publish, R.id.lm);
        selectItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        Uri cropped = Phone.pickAndCrop(publish);
        Field sent = PublishDatingActivity.class.getDeclaredField("request");
        sent.setAccessible(true);
        PublishAppointmentRequest request = (PublishAppointmentRequest) sent.get(publish);
        Phone.await(() -> request.getCover() != null);
        click(publish, R.id.c8);
        selectItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        click(publish, R.id.ci);
        selectItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 2);
        click(publish, R.id.ek);
        click(publish, R.id.f4);
        click(publish, R.id.wj);
        Phone.await(publish::isFinishing);
        assertEquals("发布成功", toast());

        DatingHistoryResponse mine = Api.Companion.getGet().datingCenterFilter(new MyAppointmentRequest(true)).blockingFirst().getData().get(0);
        assertEquals("Late film D10", mine.getContent());
        assertEquals(AppointmentType.MOVIE, mine.getType());
        assertEquals("北京建国路93号", mine.getAddress());
        String coverUrl = detailAs(me(), mine.getId()).getCoverUrl();
        assertTrue(coverUrl.endsWith("/oss/user/" + me().getUid() + "/" + cropped.getLastPathSegment()));
        assertEquals(200, ((HttpURLConnection) new URL(coverUrl).openConnection()).getResponseCode());
    }

    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        LoginResponse carl = account("Carl2", Gender.MALE);
        for (int i = 0; i < 21; i++) publish(carl, "Page D1 " + i);
        Activity home = Phone.home("Amy2", Gender.FEMALE);
        datingRow(home, "Page D1 20");
        RecyclerView list = view(home, DatingListFragment.class).findViewById(R.id.s8);
        assertEquals(null, row(list, R.id.xq, "Page D1 0"));
        Phone.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(list, R.id.xq, "Page D1 0") != null;
        });
    }

    @Test
    public void applyingToAnInvitationDeletedMeanwhileShowsTheServersMessage() throws Exception {
        LoginResponse bob = account("Bob3", Gender.MALE);
        String id = publish(bob, "Gone D2");
        Activity home = Phone.home("Amy3", Gender.FEMALE);
        TextView apply = datingRow(home, "Gone D2").findViewById(R.id.wj);
        as(bob, () -> Api.Companion.getGet().deleteDating(id).blockingFirst());
        apply.performClick();
        Phone.await(() -> Phone.screen(home).contains("This invitation no longer exists"));
        assertEquals("我要应约", apply.getText().toString());
    }

    /** Me, the DATING row, to the history screen with its published page loaded. */
    private static Activity history(Activity home) throws Exception {
        tab(home, 4);
        RecyclerView cells = view(home, MeFragment.class).findViewById(R.id.s8);
        Phone.await(() -> row(cells, R.id.a18, home.getString(R.string.bb)) != null);
        row(cells, R.id.a18, home.getString(R.string.bb)).performClick();
        return Phone.next(home);
    }

    @Test
    public void myPublishedAndAppliedInvitations() throws Exception {
        LoginResponse carl = account("Carl11", Gender.MALE);
        String carls = publish(carl, "Karaoke D11");
        Activity home = Phone.home("Bob11", Gender.MALE);
        Api.Companion.getGet().applyDating(new ApplyAppointmentRequest(carls)).blockingFirst();
        publish(me(), "Museum D11");
        publish(me(), "Zoo D11", LocalDate.now().minusDays(1));
        Activity history = history(home);
        assertTrue(history instanceof DatingHistoryActivity);
        RecyclerView published = view(history, DatingPublishFragment.class).findViewById(R.id.s8);
        Phone.await(() -> row(published, R.id.xq, "Museum D11") != null && row(published, R.id.xq, "Zoo D11") != null);
        assertEquals("进行中", ((TextView) row(published, R.id.xq, "Museum D11").findViewById(R.id.a12)).getText().toString());
        assertEquals("已过期", ((TextView) row(published, R.id.xq, "Zoo D11").findViewById(R.id.a12)).getText().toString());
        click(history, R.id.wz);
        RecyclerView applied = view(history, DatingApplyFragment.class).findViewById(R.id.s8);
        Phone.await(() -> row(applied, R.id.xq, "Karaoke D11") != null);
        assertEquals(null, row(applied, R.id.xq, "Museum D11"));

        row(applied, R.id.xq, "Karaoke D11").performClick();
        Activity detail = Phone.next(history);
        assertTrue(detail instanceof DatingDetailActivity);
        Phone.await(() -> Phone.screen(detail).contains("Carl11"));
    }

    /** Long-press, confirm: the row goes and the list reloads. */
    private static void deleteRow(RecyclerView list, String content) {
        Phone.await(() -> row(list, R.id.xq, content) != null);
        row(list, R.id.xq, content).performLongClick();
        Phone.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Phone.await(() -> row(list, R.id.xq, content) == null);
    }

    @Test
    public void deleteMyInvitationAndMyApplicationWithALongPress() throws Exception {
        LoginResponse carl = account("Carl12", Gender.MALE);
        String carls = publish(carl, "Run D12");
        Activity home = Phone.home("Bob12", Gender.MALE);
        Api.Companion.getGet().applyDating(new ApplyAppointmentRequest(carls)).blockingFirst();
        publish(me(), "Walk D12");
        Activity history = history(home);
        deleteRow(view(history, DatingPublishFragment.class).findViewById(R.id.s8), "Walk D12");
        assertTrue(Api.Companion.getGet().datingCenterFilter(new MyAppointmentRequest(true)).blockingFirst().getData().isEmpty());

        click(history, R.id.wz);
        deleteRow(view(history, DatingApplyFragment.class).findViewById(R.id.s8), "Run D12");
        assertEquals(0, detailAs(carl, carls).getApplyList().size());
    }

    @Test
    public void whoAppliedToMyInvitationWithThePremiumBannerForNonVip() throws Exception {
        Activity home = Phone.home("Bob13", Gender.MALE);
        LoginResponse me = me();
        String id = publish(me, "Opera D13");
        as(account("Amy13", Gender.FEMALE), () -> Api.Companion.getGet().applyDating(new ApplyAppointmentRequest(id)).blockingFirst());
        as(account("Cal13", Gender.MALE), () -> Api.Companion.getGet().applyDating(new ApplyAppointmentRequest(id)).blockingFirst());
        account("Dee13", Gender.FEMALE);
        Activity history = history(home);
        RecyclerView published = view(history, DatingPublishFragment.class).findViewById(R.id.s8);
        Phone.await(() -> row(published, R.id.xq, "Opera D13") != null);
        row(published, R.id.xq, "Opera D13").performClick();
        Activity applicants = Phone.next(history);
        assertTrue(applicants instanceof DatingApplyHistoryActivity);
        RecyclerView list = applicants.findViewById(R.id.s8);
        Phone.await(() -> row(list, R.id.a1k, "Amy13") != null && row(list, R.id.a1k, "Cal13") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(row(list, R.id.a1k, "Amy13").findViewById(R.id.kn).isSelected());
        assertTrue(row(list, R.id.a1k, "Cal13").findViewById(R.id.kn).isSelected());
        assertTrue(row(list, R.id.a1k, "Cal13").findViewById(R.id.w9).isShown()); // pending: not agreed yet
        assertTrue(applicants.findViewById(R.id.f8).isShown());

        server.StubServer.state().grantVip(me.getUid());
        Activity again = Phone.start(applicants.getIntent());
        Phone.await(() -> row(again.findViewById(R.id.s8), R.id.a1k, "Amy13") != null);
        assertFalse(again.findViewById(R.id.f8).isShown());
    }
}
