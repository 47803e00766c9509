/*
 * Stand-in for the app's backend (not the real service): chat. Sessions between two users with a
 * global update sequence (listSession returns those changed after the client's seq) and per-session
 * message sequence numbers (the client's unread count is currentInnerSeq less its last stored
 * message seq); sending and reading messages; the call prompt and the exit advert.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatApi {
    private ChatApi() {
    }

    static void register(Router r) {
        r.post("api/msg/v1/session/list", ChatApi::listSession);
        r.put("api/msg/v1/getSession/{uid}", c -> session(c, c.me(), c.other(c.path.get("uid"))).sid);
        r.post("api/msg/v1/msg/list", ChatApi::messages);
        r.post("api/msg/v1/send", ChatApi::send);
        r.post("api/msg/v1/getVideoCall", ChatApi::videoCall);
        r.post("api/msg/v1/choose_answer", ChatApi::chooseAnswer);
        r.post("api/other/v1/exitConfirmAd", ChatApi::exitAd);
    }

    private static State.Session session(Call c, State.User me, State.User other) {
        if (me == other) throw Call.info("You cannot chat with yourself");
        for (State.Session s : c.state.sessions.values()) {
            if (s.a.equals(me.id) && s.b.equals(other.id) || s.a.equals(other.id) && s.b.equals(me.id)) return s;
        }
        State.Session s = new State.Session();
        s.sid = State.newId();
        s.a = me.id;
        s.b = other.id;
        s.seq = c.state.nextSeq();
        c.state.sessions.put(s.sid, s);
        return s;
    }

    private static State.Session mine(Call c, State.User me, String sid) {
        State.Session s = c.state.sessions.get(sid);
        if (s == null || !me.id.equals(s.a) && !me.id.equals(s.b)) throw Call.info("No such conversation");
        return s;
    }

    private static Object listSession(Call c) {
        State.User me = c.me();
        Integer since = c.integer("seq");
        List<Object> rows = new ArrayList<>();
        for (State.Session s : c.state.sessions.values()) {
            if (!me.id.equals(s.a) && !me.id.equals(s.b) || s.seq <= (since == null ? 0 : since) || s.messages.isEmpty()) continue;
            State.User other = c.state.user(s.other(me.id));
            State.Message last = s.messages.get(s.messages.size() - 1);
            rows.add(Call.o("seq", s.seq, "sid", s.sid, "uid", s.other(me.id), "nickname", other == null ? null : other.name,
                    "avatar", other == null ? null : c.url(other.avatar), "content", last.content, "type", last.type,
                    "date", last.time, "currentInnerSeq", last.seq, "admin", false));
        }
        return rows;
    }

    /** uid is the viewer's partner in the session (the app stores and reads a chat's messages under it); own tells the sender. */
    private static Map<String, Object> entity(Call c, State.Session s, State.Message m, State.User viewer) {
        State.User from = c.state.user(m.uid);
        return Call.o("id", m.id, "msgId", m.id, "seq", m.seq, "uid", s.other(viewer.id), "avatar", from == null ? null : c.url(from.avatar),
                "type", m.type, "own", m.uid.equals(viewer.id), "content", m.content, "sendTime", m.time, "sid", s.sid, "isAdmin", false);
    }

    /** The messages after the client's seq (all when it sends none). */
    private static Object messages(Call c) {
        State.User me = c.me();
        State.Session s = mine(c, me, c.required("sid"));
        Integer after = c.integer("seq");
        List<Object> rows = new ArrayList<>();
        for (State.Message m : s.messages) if (after == null || m.seq > after) rows.add(entity(c, s, m, me));
        return Call.o("sid", s.sid, "admin", false, "msgList", rows, "bottomHint", me.vip ? null : "OPEN_UNLIMITED_CHAT",
                "buyVipUrl", "/pay/vip?uid=" + me.id);
    }

    private static Object send(Call c) {
        State.User me = c.me();
        State.User to = c.other(c.required("toUser"));
        if (to.blocked.contains(me.id)) throw Call.info("This user does not accept your messages");
        State.Session s = session(c, me, to);
        State.Message m = new State.Message();
        m.id = State.newId();
        m.uid = me.id;
        m.type = c.str("type") == null ? "TEXT" : c.str("type");
        m.content = c.required("content");
        m.seq = s.messages.size() + 1;
        s.messages.add(m);
        s.seq = c.state.nextSeq();
        return Call.o("seq", m.seq, "content", m.content, "bottomHint", me.vip ? null : "OPEN_UNLIMITED_CHAT");
    }

    /** The chosen answer of the other side's QA message is sent as the caller's text; the QA message keeps no answers. */
    private static Object chooseAnswer(Call c) {
        State.User me = c.me();
        State.Session s = mine(c, me, c.required("sid"));
        String aid = c.required("aid");
        for (State.Message q : s.messages) {
            if (!"QA".equals(q.type) || q.uid.equals(me.id)) continue;
            JsonObject qa = new JsonParser().parse(q.content).getAsJsonObject();
            if (!qa.has("ansList") || !qa.get("ansList").isJsonArray()) continue;
            for (JsonElement a : qa.getAsJsonArray("ansList")) {
                if (!aid.equals(a.getAsJsonObject().get("id").getAsString())) continue;
                State.Message m = new State.Message();
                m.id = State.newId();
                m.uid = me.id;
                m.type = "TEXT";
                m.content = new Gson().toJson(Call.o("text", a.getAsJsonObject().get("content").getAsString()));
                m.seq = s.messages.size() + 1;
                s.messages.add(m);
                s.seq = c.state.nextSeq();
                qa.remove("ansList");
                q.content = qa.toString();
                return Call.o("content", m.content, "msgSeq", m.seq, "qaSeq", q.seq);
            }
        }
        throw Call.info("No such answer");
    }

    /** The caller's latest conversation partner as the caller of a call; none without a conversation. */
    private static Object videoCall(Call c) {
        State.User me = c.me();
        State.Session latest = null;
        for (State.Session s : c.state.sessions.values()) {
            if ((me.id.equals(s.a) || me.id.equals(s.b)) && (latest == null || s.seq > latest.seq)) latest = s;
        }
        State.User from = latest == null ? null : c.state.user(latest.other(me.id));
        if (from == null) return null;
        return Call.o("sessionId", latest.sid, "nickName", from.name, "img", from.avatar == null ? "" : c.url(from.avatar), "fromUid", from.id,
                "url", "/pay/vip?uid=" + me.id, "title", from.name, "popup", !me.vip,
                "videoUrl", c.url("seed/call_" + from.id + ".mp4"));
    }

    private static Object exitAd(Call c) {
        State.User me = c.me();
        return Call.o("adType", "INDEX_PIC", "browserType", "DEFAULT", "title", "Premium", "desc", "Chat without limits",
                "icon", c.url("seed/ad_icon.png"), "contentPic", c.url("seed/ad_pic.png"),
                "url", c.base + "/api.backend.example/pay/vip?uid=" + me.id, "closeBtn", "Exit", "confirmBtn", "Open");
    }
}
