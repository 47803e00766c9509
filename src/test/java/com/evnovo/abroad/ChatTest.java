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

/** Messages, chat, push and calls (C1–C15, U3), from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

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
        Phone.await(() -> list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == 1 && list(root).findViewHolderForAdapterPosition(0) != null);
        list(root).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = Phone.next(home);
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
        String ann = com.evnovo.abroad.data.LoginStore.INSTANCE.loadLoginInfo().getUid();
        say(bob, ann, "Hello Ann");
        say(bob, ann, "Are you there?");

        tab(home, 3);
        Phone.await(() -> ChatRepository.getInstance().getUnreadCount() == 2L);
        View fragmentRoot = ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("MODULE_MESSAGE").getView();
        Phone.await(() -> list(fragmentRoot).getAdapter().getItemCount() == 1);
        String screen = Phone.screen(home);
        assertTrue(screen, screen.contains("Bob") && screen.contains("Are you there?"));

        list(fragmentRoot).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = Phone.next(home);
        assertTrue(chat instanceof MessageDetailActivity);
        Phone.await(() -> Phone.screen(chat).contains("Hello Ann"));
        Phone.await(() -> ChatRepository.getInstance().getUnreadCount() == 0L);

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
}
