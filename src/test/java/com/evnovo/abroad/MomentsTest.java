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
import android.widget.EditText;
import android.widget.TextView;
import com.evnovo.abroad.adapter.MomentUserAdapterV2;
import com.evnovo.abroad.adapter.MomentUserFilterEntity;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.PagerRequest;
import com.evnovo.abroad.sdk.request.CommentMomentRequest;
import org.robolectric.shadows.ShadowDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.common.Media;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.model.LbsLocationRequest;
import com.evnovo.abroad.sdk.request.PublishMomentRequest;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse;
import com.evnovo.abroad.ui.moment.HotFragment;
import com.evnovo.abroad.widget.BottomContainer;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xy.yj.appchina.R;

/** Moments: the hot feed, filter, praise, detail and comments, my moments, publishing, photos. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** Another user, who posts one moment (and the given number of comments on it) through the app's own calls; returns its id. */
    private static String postedBy(String name, String content, int comments) throws Exception {
        return postedBy(name, Gender.MALE, content, comments);
    }

    private static String postedBy(String name, Gender gender, String content, int comments) throws Exception {
        signIn(name, gender);
        PublishMomentRequest request = new PublishMomentRequest();
        request.setContent(content);
        Api.Companion.getGet().publishMoment(request).blockingFirst();
        String id = Api.Companion.getGet().moments(new PagerRequest()).blockingFirst().getData().get(0).getId();
        for (int i = 1; i <= comments; i++) {
            CommentMomentRequest comment = new CommentMomentRequest();
            comment.setMomentId(id);
            comment.setContent("Comment " + i);
            Api.Companion.getGet().commentMoment(comment).blockingFirst();
        }
        return id;
    }

    /** A new account through the app's own register call, kept as the app keeps a login. */
    private static void signIn(String name, Gender gender) throws Exception {
        Phone.server();
        LoginStore.INSTANCE.saveLoginInfo(Api.Companion.getGet()
                .register(new RegisterRequest(name, gender, "1990-01-01", "device-" + name, "5330116", "ANDROID")).blockingFirst().getData());
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row of the list whose texts include the given one, scrolled to and laid out. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Phone.await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                layout(list.getRootView());
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(text)) found[0] = holder.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A moment's detail, opened from its row in the hot feed. */
    private static Activity detail(Activity home, String content) throws Exception {
        row(hotFeed(home, content), content).performClick();
        Activity detail = Phone.next(home);
        Phone.await(() -> Phone.screen(detail).contains(content));
        return detail;
    }

    private static Activity vipHome(String name) throws Exception {
        Activity home = Phone.home(name, Gender.FEMALE);
        server.StubServer.state().grantVip(LoginStore.INSTANCE.loadLoginInfo().getUid());
        // The Me tab reloads the account from the server and keeps it, as the app does.
        tab(home, BottomContainer.Module.MODULE_ME);
        Phone.await(() -> LoginStore.INSTANCE.loadLoginInfo().isVip());
        return home;
    }

    /** Home, then the Moments tab of its bottom bar; the hot feed's list once it has rows. */
    private static RecyclerView hotFeed(Activity home, String content) {
        RecyclerView list = tab(home, BottomContainer.Module.MODULE_MOMENT).findViewById(R.id.s8);
        row(list, content);
        return list;
    }

    /** The view of a tab of Home's bottom bar, selected as a person taps it. */
    private static View tab(Activity home, BottomContainer.Module module) {
        android.support.v4.app.FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        Phone.await(() -> fragments.findFragmentByTag("MODULE_HOME") != null);
        ((ViewGroup) home.findViewById(R.id.ar)).getChildAt(module.ordinal()).performClick();
        Phone.await(() -> fragments.findFragmentByTag(module.name()) != null && fragments.findFragmentByTag(module.name()).getView() != null);
        return fragments.findFragmentByTag(module.name()).getView();
    }

    @Test
    public void hotFeedShowsOthersMoments() throws Exception {
        postedBy("Bob", "Moment from Bob", 0);
        Activity home = Phone.home("Ann", Gender.FEMALE);
        RecyclerView list = hotFeed(home, "Moment from Bob");
        System.out.println("Feed:\n" + Phone.screen(home));
        assertTrue(Phone.screen(home).contains("Moment from Bob"));
    }

    /** The signed-in account reports where it stands, as Home does with the phone's fix. */
    private static void standAt(double lat, double lng) {
        LbsLocationRequest here = new LbsLocationRequest();
        here.setLat(lat);
        here.setLng(lng);
        Api.Companion.getGet().registerLbs(here).blockingFirst();
    }

    @Test
    public void filteringForWomenNearbyReloadsTheFeedWithTheirNearMomentsOnly() throws Exception {
        postedBy("Nat", Gender.MALE, "Nat's moment", 0);
        postedBy("Ola", Gender.FEMALE, "Ola's moment", 0);
        postedBy("Uma", Gender.FEMALE, "Uma's far moment", 0);
        standAt(40.60, 116.40); // about 78 km north of Pia
        Activity home = Phone.home("Pia", Gender.FEMALE);
        standAt(39.90, 116.40);
        RecyclerView list = hotFeed(home, "Uma's far moment");
        tab(home, BottomContainer.Module.MODULE_MOMENT).findViewById(R.id.ds).performClick();
        Activity filter = Phone.next(home);
        assertTrue(filter instanceof com.evnovo.abroad.ui.moment.MomentFilterActivity);
        View seek = filter.findViewById(R.id.s2);
        Phone.await(() -> filter.findViewById(R.id.vl).isSelected() && seek.getWidth() > 0);
        float y = seek.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, seek.getWidth() - 1, y, 0));
        seek.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, seek.getWidth() / 2f, y, 0));
        seek.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, seek.getWidth() / 2f, y, 0));
        int maxKm = Integer.parseInt(((TextView) filter.findViewById(R.id.zq)).getText().toString());
        assertTrue(maxKm > 20 && maxKm < 70);
        filter.findViewById(R.id.vz).performClick();
        shadowOf(filter).clickMenuItem(R.id.hi);
        assertTrue(filter.isFinishing());
        row(list, "Ola's moment");
        for (MomentUserFilterEntity moment : ((MomentUserAdapterV2) list.getAdapter()).getData()) {
            String content = ((MomentUserFilterResponse) moment.getItem()).getContent();
            assertTrue(content, !"Nat's moment".equals(content) && !"Uma's far moment".equals(content));
        }
    }

    @Test
    public void praiseFromTheFeedCountsOnceAndTogglesBack() throws Exception {
        String id = postedBy("Carl", "Carl's praise moment", 0);
        Activity home = Phone.home("Dora", Gender.FEMALE);
        RecyclerView list = hotFeed(home, "Carl's praise moment");
        row(list, "Carl's praise moment").findViewById(R.id.f7).performClick();
        Phone.await(() -> ((TextView) row(list, "Carl's praise moment").findViewById(R.id.a0h)).getText().toString().equals("1"));
        assertTrue(row(list, "Carl's praise moment").findViewById(R.id.lq).isSelected());
        row(list, "Carl's praise moment").findViewById(R.id.f7).performClick();
        Phone.await(() -> !row(list, "Carl's praise moment").findViewById(R.id.lq).isSelected());
        assertEquals(0, Api.Companion.getGet().detailMoment(id).blockingFirst().getData().getPraiseCnt());
    }

    @Test
    public void aPromotedMomentOpensItsPageInsteadOfTheDetail() throws Exception {
        String id = postedBy("Ned", "Ned's promotion", 0);
        server.StubServer.state().promote(id, "http://localhost/promotion");
        Activity home = Phone.home("Oda", Gender.FEMALE);
        row(hotFeed(home, "Ned's promotion"), "Ned's promotion").performClick();
        Activity page = Phone.next(home);
        assertTrue(page instanceof com.evnovo.abroad.ui.other.AgentWebActivity);
        assertEquals("http://localhost/promotion", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void detailShowsTheCommentsPageByPage() throws Exception {
        postedBy("Emil", "Emil's busy moment", 25);
        Activity home = Phone.home("Fay", Gender.FEMALE);
        Activity detail = detail(home, "Emil's busy moment");
        RecyclerView list = detail.findViewById(R.id.sa);
        row(list, "Comment 20");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(list, "Comment 25");
    }

    @Test
    public void vipCommentsOnAMoment() throws Exception {
        String id = postedBy("Gus", "Gus's moment", 0);
        Activity home = vipHome("Hana");
        Activity detail = detail(home, "Gus's moment");
        detail.findViewById(R.id.g7).performClick();
        Phone.await(() -> Phone.screen(detail).contains(detail.getString(R.string.ey)));
        ((EditText) detail.findViewById(R.id.hl)).setText("Nice one");
        detail.findViewById(R.id.g7).performClick();
        row(detail.findViewById(R.id.sa), "Nice one");
        assertEquals(1, Api.Companion.getGet().detailMoment(id).blockingFirst().getData().getCmtCnt());
    }

    @Test
    public void commentingAsNeitherVipNorVerifiedShowsThePayWall() throws Exception {
        String id = postedBy("Ivo", "Ivo's moment", 0);
        Activity home = Phone.home("Jill", Gender.FEMALE);
        Activity detail = detail(home, "Ivo's moment");
        ((EditText) detail.findViewById(R.id.hl)).setText("Hello");
        detail.findViewById(R.id.g7).performClick();
        Phone.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Api.Companion.getGet().detailMoment(id).blockingFirst().getData().getCmtCnt());
    }

    @Test
    public void myMomentsFromMeAndDeletingOne() throws Exception {
        Activity home = Phone.home("Kim", Gender.FEMALE);
        PublishMomentRequest request = new PublishMomentRequest();
        request.setContent("Kim's own moment");
        Api.Companion.getGet().publishMoment(request).blockingFirst();
        row(tab(home, BottomContainer.Module.MODULE_ME).findViewById(R.id.s8), "My moments").performClick();
        Activity mine = Phone.next(home);
        RecyclerView list = mine.findViewById(R.id.s8);
        row(list, "Kim's own moment").findViewById(R.id.en).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Phone.await(() -> Phone.screen(mine).contains("No") || list.getAdapter().getItemCount() <= 1);
        assertTrue(Api.Companion.getGet().moments(new PagerRequest()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aMomentsPhotoOpensFullScreenAtThatPhoto() throws Exception {
        signIn("Lou", Gender.MALE);
        PublishMomentRequest request = new PublishMomentRequest();
        request.setContent("Lou's photos");
        request.setMedias(java.util.Arrays.asList(new Media("user/lou-1.jpg"), new Media("user/lou-2.jpg")));
        Api.Companion.getGet().publishMoment(request).blockingFirst();
        Activity home = Phone.home("Mia", Gender.FEMALE);
        row(hotFeed(home, "Lou's photos"), "Lou's photos").findViewById(R.id.ld).performClick();
        Activity viewer = Phone.next(home);
        Phone.await(() -> Phone.screen(viewer).contains("(2/2)"));
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.a2d)).getCurrentItem());
    }

    @Test
    public void publishingWithoutAnUploadedPhotoIsRefused() throws Exception {
        Activity home = Phone.home("Quin", Gender.FEMALE);
        tab(home, BottomContainer.Module.MODULE_MOMENT).findViewById(R.id.cx).performClick();
        Activity publish = Phone.next(home);
        Phone.await(() -> Phone.screen(publish).contains(publish.getString(R.string.je)));
        ((EditText) publish.findViewById(R.id.i7)).setText("Quin's words only");
        // a photo whose upload is refused: the user is told, and it gives no key
        server.StubServer.state().refuseNextUpload();
        shadowOf(publish.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        publish.findViewById(R.id.l8).performClick();
        Phone.pickAndCrop(publish);
        Phone.await(() -> Phone.screen(publish).contains(publish.getString(R.string.nt)));
        shadowOf(publish).clickMenuItem(R.id.hi);
        Phone.await(() -> Phone.screen(publish).contains(publish.getString(R.string.bq)));
        assertTrue(!publish.isFinishing() && Api.Companion.getGet().moments(new PagerRequest()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void publishingAMomentWithAPickedCroppedAndUploadedPhoto() throws Exception {
        assertEquals(1, publishPhoto("Rhea", "Rhea's photo moment").getMedias().size());
    }

    @Test
    public void aPhotoMomentWithoutWordsKeepsItsPhoto() throws Exception {
        assertEquals(1, publishPhoto("Sia", "").getMedias().size());
    }

    private static MomentUserFilterResponse publishPhoto(String name, String words) throws Exception {
        Activity home = Phone.home(name, Gender.FEMALE);
        tab(home, BottomContainer.Module.MODULE_MOMENT).findViewById(R.id.cx).performClick();
        Activity publish = Phone.next(home);
        Phone.await(() -> Phone.screen(publish).contains(publish.getString(R.string.je)));
        shadowOf(publish.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        publish.findViewById(R.id.l8).performClick();
        Phone.pickAndCrop(publish);
        ((EditText) publish.findViewById(R.id.i7)).setText(words);
        java.lang.reflect.Field uploaded = publish.getClass().getDeclaredField("uploadedKeys");
        uploaded.setAccessible(true);
        java.util.Set<?> keys = (java.util.Set<?>) uploaded.get(publish);
        Phone.await(() -> !keys.isEmpty());
        shadowOf(publish).clickMenuItem(R.id.hi);
        Phone.await(publish::isFinishing);
        return Api.Companion.getGet().moments(new PagerRequest()).blockingFirst().getData().get(0);
    }
}
