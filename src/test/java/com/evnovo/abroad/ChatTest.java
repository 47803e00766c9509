package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.evnovo.abroad.data.ChatRepository;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.other.MessageDetailActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xy.yj.appchina.R;

/** Messages, chat, push and calls, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The app's bus outlives a test's activities: the Home of each test leaves it, so later pushes reach only their own. */
    private static final java.util.List<Activity> homes = new java.util.ArrayList<>();

    @org.junit.After
    public void leaveTheBus() {
        for (Activity home : homes) com.evnovo.abroad.rxbus.RxBus.Companion.get().unRegister(home);
        homes.clear();
    }

    /** The other side of a chat: an account made through the app's own register call, not logged in here. */
    private static LoginResponse other(String name) throws Exception {
        Phone.server();
        return Api.Companion.getGet()
                .register(new RegisterRequest(name, Gender.MALE, "1990-01-01", "device-" + name, "5330116", "ANDROID"))
                .blockingFirst().getData();
    }

    /** A call of the stand-in server's API with the given account's token; returns the answer's text. */
    private static String post(LoginResponse as, String path, String json) throws Exception {
        return call("POST", as, path, json);
    }

    private static String call(String method, LoginResponse as, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Phone.server() + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", as.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void say(LoginResponse from, String toUid, String text) throws Exception {
        post(from, "api/msg/v1/send", "{\"toUser\":\"" + toUid + "\",\"type\":\"TEXT\",\"content\":\"{\\\"text\\\":\\\"" + text + "\\\"}\"}");
    }

    private static void send(LoginResponse from, String toUid, String type, String body) throws Exception {
        post(from, "api/msg/v1/send", "{\"toUser\":\"" + toUid + "\",\"type\":\"" + type + "\",\"content\":"
                + new com.google.gson.Gson().toJson(body) + "}");
    }

    private static String me() {
        return com.evnovo.abroad.data.LoginStore.INSTANCE.loadLoginInfo().getUid();
    }

    /** Home's Messages tab, then the first conversation's row: the chat screen. */
    private static Activity openChat(Activity home) throws Exception {
        tab(home, 3);
        View root = ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("MODULE_MESSAGE").getView();
        Phone.await(() -> list(root).getAdapter() != null && list(root).findViewHolderForAdapterPosition(0) != null
                && list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_session_name) != null);
        list(root).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = Phone.start(started(home, MessageDetailActivity.class));
        Phone.await(() -> list(chat.getWindow().getDecorView()).getAdapter() != null
                && list(chat.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        return chat;
    }

    /** Clicks the view of the given id in the chat's row at position. */
    private static void clickInRow(Activity chat, int position, int id) {
        list(chat.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Phone.idle();
    }

    /** The next activity of the given class that from started (other intents, as permission requests, are passed over); null if none. */
    private static android.content.Intent started(Activity from, Class<?> type) {
        android.content.Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /** A push as the XG stand-in delivers it: a shown notification (or with text, a pass-through message) with the custom content. */
    private static void push(String customContent, boolean notification) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(notification
                ? com.tencent.android.tpush.XGPushBaseReceiver.ACTION_FEEDBACK : com.tencent.android.tpush.XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, com.tencent.android.tpush.XGPushBaseReceiver.FEEDBACK_NOTIFICATION_SHOWED);
        intent.putExtra(com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        app.sendBroadcast(intent);
        Phone.idle();
    }

    private static Activity home(LoginResponse other) throws Exception {
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        say(other, me(), "Hello Ann");
        Phone.await(() -> ((ViewGroup) home.findViewById(R.id.home_fragment_container)).getChildCount() > 0);
        return home;
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.s8);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void tab(Activity home, int index) {
        Phone.await(() -> ((ViewGroup) home.findViewById(R.id.home_fragment_container)).getChildCount() > 0);
        ((ViewGroup) home.findViewById(R.id.ar)).getChildAt(index).performClick();
        Phone.idle();
    }

    @Test
    public void conversationListUnreadAndChat() throws Exception {
        LoginResponse bob = other("Bob");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        String ann = com.evnovo.abroad.data.LoginStore.INSTANCE.loadLoginInfo().getUid();
        say(bob, ann, "Hello Ann");
        say(bob, ann, "Are you there?");

        tab(home, 3);
        Phone.await(() -> ChatRepository.getInstance().getUnreadCount() == 2L);
        View fragmentRoot = ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("MODULE_MESSAGE").getView();
        Phone.await(() -> Phone.screen(home).contains("Are you there?"));
        String screen = Phone.screen(home);
        assertTrue(screen, screen.contains("Bob") && screen.contains("Are you there?"));

        list(fragmentRoot).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = Phone.next(home);
        assertTrue(chat instanceof MessageDetailActivity);
        Phone.await(() -> Phone.screen(chat).contains("Hello Ann"));
        Phone.await(() -> ChatRepository.getInstance().getUnreadCount() == 0L);
        // "Hello Ann" as if stored on the same day of an earlier month: its row shows the date, not only a time
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        long monthAgo = now.minusMonths(now.minusMonths(1).getDayOfMonth() == now.getDayOfMonth() ? 1 : 2).toInstant().toEpochMilli();
        com.evnovo.abroad.sdk.common.entity.MessageEntity hello = ChatRepository.getInstance().saveMessages(null, bob.getUid()).get(0);
        hello.setSendTime(monthAgo);
        ChatRepository.getInstance().saveMessages(java.util.List.of(hello), bob.getUid());
        say(bob, ann, "Still there?");
        push("{\"type\":100}", false);
        Phone.await(() -> Phone.screen(chat).contains("Still there?"));
        assertEquals(com.evnovo.abroad.util.DateFormatter.INSTANCE.formatDate(monthAgo), ((TextView) list(chat.getWindow().getDecorView())
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v3)).getText().toString());

        ((EditText) chat.findViewById(R.id.hn)).setText("Hi Bob");
        say(bob, ann, "Coffee?");
        chat.findViewById(R.id.wi).performClick();
        Phone.await(() -> Phone.screen(chat).contains("Hi Bob") && Phone.screen(chat).contains("Coffee?"));
        assertTrue(post(bob, "api/msg/v1/session/list", "{}").contains("Hi Bob"));
        System.out.println(Phone.screen(chat));
    }

    @Test
    public void chatImageAndTheSendersProfileWithTheVipGateOnChat() throws Exception {
        LoginResponse bob = other("Bob");
        call("PUT", bob, "api/user/v1/avatar/set", "{\"key\":\"seed/bob.png\"}");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        String url = Phone.server() + "/oss/seed/photo.png";
        send(bob, me(), "IMAGE", "{\"url\":\"" + url + "\"}");
        Activity chat = openChat(home);

        clickInRow(chat, 0, R.id.ms);
        android.content.Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(url, viewer.getStringArrayExtra("pics")[0]);

        clickInRow(chat, 0, R.id.je);
        Activity profile = Phone.next(chat);
        Phone.await(() -> Phone.screen(profile).contains("Bob"));
        profile.findViewById(R.id.lb).performClick();
        Phone.idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, started(profile, MessageDetailActivity.class));

    }

    @Test
    public void aVipOpensTheChatFromTheSendersProfile() throws Exception {
        LoginResponse bob = other("Bob");
        call("PUT", bob, "api/user/v1/avatar/set", "{\"key\":\"seed/bob.png\"}");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        server.StubServer.state().grantVip(me());
        say(bob, me(), "Hello Ann");
        Activity chat = openChat(home);
        clickInRow(chat, 0, R.id.jf);
        Activity profile = Phone.next(chat);
        Phone.await(() -> Phone.screen(profile).contains("Bob"));
        profile.findViewById(R.id.lb).performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        Phone.await(() -> (next[0] = started(profile, MessageDetailActivity.class)) != null);
        assertEquals(chat.getIntent().getStringExtra("sid"), next[0].getStringExtra("sid"));
    }

    @Test
    public void incomingVoiceAndVideoCallsOfferVip() throws Exception {
        LoginResponse bob = other("Bob");
        Activity home = home(bob);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        push("{\"type\":200}", true);
        android.content.Intent[] call = new android.content.Intent[1];
        Phone.await(() -> (call[0] = started(home, com.evnovo.abroad.ui.other.RingerActivity.class)) != null);
        android.support.v4.app.FragmentActivity ringer = (android.support.v4.app.FragmentActivity) Phone.start(call[0]);
        assertTrue(Phone.screen(ringer).contains("Bob"));
        ringer.findViewById(R.id.n_).performClick();
        Phone.idle();
        android.support.v4.app.Fragment vip = ringer.getSupportFragmentManager().findFragmentByTag("vip_video_dialog_fragment");
        vip.getView().findViewById(R.id.b8).performClick();
        assertTrue(started(ringer, com.evnovo.abroad.ui.other.InfoDisplayActivity.class) != null);

        push("{\"type\":202}", false);
        Phone.await(() -> (call[0] = started(home, com.evnovo.abroad.ui.other.RingerVideoActivity.class)) != null);
        Activity video = Phone.start(call[0]);
        // The video view plays the call's video from the server, not a null path.
        String path = shadowOf((android.widget.VideoView) video.findViewById(R.id.a22)).getVideoPath();
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(path).openConnection()).getResponseCode());
        video.findViewById(R.id.n9).performClick();
        assertEquals(chatSid(bob), started(video, MessageDetailActivity.class).getStringExtra("sid"));
    }

    private static String chatSid(LoginResponse other) throws Exception {
        String list = post(other, "api/msg/v1/session/list", "{}");
        return list.replaceAll(".*\"sid\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void homeRegistersForPushThenShowsBindPhoneAndNewMessages() throws Exception {
        LoginResponse bob = other("Bob");
        Activity home = home(bob);
        Phone.await(() -> com.tencent.android.tpush.XGPushConfig.getToken(home) != null
                && com.tencent.android.tpush.XGPushConfig.getToken(home).equals(server.StubServer.state().pushIdOf(me())));
        Phone.await(() -> Phone.screen(home).contains("1"));
        push("{\"type\":300,\"title\":\"Bind your phone\",\"content\":\"For your safety\"}", true);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.a6).performClick();
        assertTrue(started(home, com.evnovo.abroad.ui.me.PhoneVerifyActivity.class) != null);

        say(bob, me(), "Still there?");
        push("{\"type\":100}", false);
        Phone.await(() -> ChatRepository.getInstance().getUnreadCount() == 2L && Phone.screen(home).contains("2"));

        tab(home, 0);
        assertTrue(Phone.screen(home), Phone.screen(home).contains("您有2条未读消息，点击查看"));
        home.findViewById(R.id.a03).performClick();
        assertEquals(com.evnovo.abroad.widget.BottomContainer.Module.MODULE_MESSAGE,
                started(home, HomeActivity.class).getSerializableExtra("key_module"));
    }

    /** Nothing in the app starts LikeActivity, VisitorActivity or GiftActivity: they are started here as the manifest allows. */
    @Test
    public void likesVisitorsAndGiftsListsWithTheVisitorVipGate() throws Exception {
        LoginResponse bob = other("Bob");
        Activity home = home(bob);
        call("PUT", bob, "api/user/v1/greet/" + me(), "{}");
        post(bob, "api/user/v1/detail/" + me(), "{}");
        server.StubServer.state().addCoins(bob.getUid(), 100);
        post(bob, "api/gift/v1/sendGift", "{\"uid\":\"" + me() + "\",\"gid\":\"g1\"}");

        Activity gifts = Phone.start(new android.content.Intent(home, com.evnovo.abroad.ui.message.GiftActivity.class));
        ((android.support.v4.view.ViewPager) gifts.findViewById(R.id.a2_)).setCurrentItem(1);
        Phone.await(() -> Phone.screen(gifts).contains("Bob"));

        Activity likes = Phone.start(new android.content.Intent(home, com.evnovo.abroad.ui.message.LikeActivity.class));
        ((android.support.v4.view.ViewPager) likes.findViewById(R.id.a2_)).setCurrentItem(1);
        Phone.await(() -> Phone.screen(likes).contains("Bob"));

        Activity visitors = Phone.start(new android.content.Intent(home, com.evnovo.abroad.ui.message.VisitorActivity.class));
        Phone.await(() -> Phone.screen(visitors).contains("1 people visited you"));
        assertTrue(visitors.findViewById(R.id.cw).isShown());
    }

    @Test
    public void voiceMessageIsDownloadedOnceThenPlayed() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        LoginResponse bob = other("Bob");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        String url = Phone.server() + "/oss/seed/hello.amr";
        send(bob, me(), "VOICE", "{\"url\":\"" + url + "\",\"fileName\":\"hello.amr\",\"length\":3}");
        // my own voice message (sent from another phone): its row shows my avatar, not the voice file as a picture
        LoginResponse ann = com.evnovo.abroad.data.LoginStore.INSTANCE.loadLoginInfo();
        call("PUT", ann, "api/user/v1/avatar/set", "{\"key\":\"seed/ann.png\"}");
        send(ann, bob.getUid(), "VOICE", "{\"key\":\"" + Phone.server() + "/oss/user/" + me() + "/hi.amr\",\"fileName\":\"hi.amr\",\"length\":2}");
        Activity chat = openChat(home);
        android.widget.ImageView mine = list(chat.getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.jp);
        Phone.await(() -> mine.getTag() instanceof com.bumptech.glide.request.Request && !((com.bumptech.glide.request.Request) mine.getTag()).isRunning());
        assertEquals("my avatar, loaded", -1, shadowOf(mine.getDrawable()).getCreatedFromResId());
        java.io.File file = new java.io.File(com.evnovo.abroad.util.AppStorage.INSTANCE.getDownloadPath(), "hello.amr");
        clickInRow(chat, 0, R.id.na);
        Phone.await(() -> file.exists() && ChatRepository.getInstance().saveMessages(null, bob.getUid()).get(0).getContent().contains("\"isListened\":true"));
    }

    @Test
    public void aVoiceMessageScrolledAwayWhileItDownloadsIsStillPlayed() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        LoginResponse bob = other("Bob");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        send(bob, me(), "VOICE", "{\"url\":\"" + Phone.server() + "/oss/seed/later.amr\",\"fileName\":\"later.amr\",\"length\":3}");
        for (int i = 0; i < 30; i++) say(bob, me(), "Line " + i);
        Activity chat = openChat(home);
        RecyclerView rows = chat.findViewById(R.id.s8);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 400);
        rows.scrollBy(0, -100000);
        // a tap on the voice message, then a scroll down before its download ends (its answer waits on the main looper)
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.na).performClick();
        rows.scrollBy(0, 100000);
        java.io.File file = new java.io.File(com.evnovo.abroad.util.AppStorage.INSTANCE.getDownloadPath(), "later.amr");
        Phone.await(file::exists);
        assertTrue("the tapped message is played", ChatRepository.getInstance().saveMessages(null, bob.getUid()).get(0).getContent().contains("\"isListened\":true"));
    }

    @Test
    public void answeringAQaMessageSendsTheAnswerAndClosesIt() throws Exception {
        LoginResponse bob = other("Bob");
        Activity home = Phone.home("Ann", Gender.FEMALE);
        homes.add(home);
        send(bob, me(), "QA", "{\"ansList\":[{\"id\":\"a1\",\"content\":\"Yes, gladly\"},{\"id\":\"a2\",\"content\":\"No\"}]}");
        Activity chat = openChat(home);
        RecyclerView rows = list(chat.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        clickInRow(chat, 0, R.id.uz);
        Phone.await(() -> Phone.screen(chat).contains("Yes, gladly") && !Phone.screen(chat).contains("No\n"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
