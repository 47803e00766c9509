/*
 * Stand-in for the app's backend (not the real service): moments. Publishing, the filtered feed,
 * one's own moments, detail with paged comments, commenting, praise and deleting.
 */
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MomentApi {
    private MomentApi() {
    }

    static void register(Router r) {
        r.put("api/moment/v1/new", MomentApi::publish);
        r.post("api/moment/v1/filter", MomentApi::filter);
        r.post("api/user/v1/moments", MomentApi::mine);
        r.post("api/moment/v1/view/{id}", c -> view(c, moment(c, c.path.get("id")), c.me()));
        r.post("api/moment/v1/v/more", MomentApi::moreComments);
        r.put("api/moment/v1/cmt", MomentApi::comment);
        r.put("api/moment/v1/p/{id}", MomentApi::praise);
        r.delete("api/moment/v1/m/{id}", MomentApi::delete);
    }

    private static State.Moment moment(Call c, String id) {
        State.Moment m = c.state.moments.get(id);
        if (m == null) throw Call.info("This moment no longer exists");
        return m;
    }

    private static Object publish(Call c) {
        State.User me = c.me();
        State.Moment m = new State.Moment();
        m.id = State.newId();
        m.uid = me.id;
        m.content = c.str("content");
        m.location = c.str("location");
        m.lng = c.dbl("lng");
        m.lon = c.dbl("lon");
        if (c.arr("medias") != null) {
            for (JsonElement e : c.arr("medias")) m.medias.add(State.key(e.getAsJsonObject().get("key").getAsString()));
        }
        if ((m.content == null || m.content.trim().isEmpty()) && m.medias.isEmpty()) throw Call.info("Nothing to publish");
        c.state.moments.put(m.id, m);
        return true;
    }

    /** cate HOT (most praise and comments), NEWEST, VERIFIED (verified authors); author role, gender and distance. */
    private static Object filter(Call c) {
        State.User me = c.me();
        List<State.User> visible = ProfileApi.others(c, me);
        visible.add(me);
        String cate = c.str("cate"), browsing = c.str("browsingCate");
        Integer minKm = c.integer("minDistance"), maxKm = c.integer("maxDistance");
        List<State.Moment> list = new ArrayList<>();
        for (State.Moment m : c.state.moments.values()) {
            State.User author = c.state.user(m.uid);
            if (!visible.contains(author)) continue;
            if ("VERIFIED".equals(cate) && !Views.verified(author)) continue;
            if (browsing != null && !"ALL".equals(browsing) && !browsing.equals(author.role)) continue;
            if (!ProfileApi.gender(c.str("interestedIn"), author.gender)) continue;
            Double km = Views.km(author, me);
            if (km != null && minKm != null && maxKm != null && (km < minKm || km > maxKm)) continue;
            list.add(m);
        }
        if ("HOT".equals(cate)) list.sort(Comparator.comparingInt(m -> -(m.praise.size() + m.comments.size())));
        else list.sort(Comparator.comparingLong(m -> -m.time));
        return views(c, c.page(list), me);
    }

    private static Object mine(Call c) {
        State.User me = c.me();
        List<State.Moment> list = new ArrayList<>();
        for (State.Moment m : c.state.moments.values()) if (m.uid.equals(me.id)) list.add(0, m);
        return views(c, c.page(list), me);
    }

    private static List<Object> views(Call c, List<State.Moment> moments, State.User viewer) {
        List<Object> rows = new ArrayList<>();
        for (State.Moment m : moments) rows.add(view(c, m, viewer));
        return rows;
    }

    /** MomentUserFilterResponse with the first page of comments. */
    static Map<String, Object> view(Call c, State.Moment m, State.User viewer) {
        State.User a = c.state.user(m.uid);
        List<Object> medias = new ArrayList<>();
        for (String k : m.medias) medias.add(Views.media(c, k, "IMAGE"));
        return Call.o("id", m.id, "uid", a.id, "avatar", c.url(a.avatar), "name", a.name, "role", a.role, "gender", a.gender,
                "baseInfo", Views.age(a) + (a.city == null ? "" : " · " + a.city), "isVerified", "VERIFIED".equals(a.verify),
                "isVip", a.vip, "content", m.content, "medias", medias, "praiseCnt", m.praise.size(),
                "hasPraise", m.praise.contains(viewer.id), "cmtCnt", m.comments.size(),
                "cmtUsers", comments(c, m, 0), "distanceAndTime", (m.location == null ? "" : m.location + ", ") + Views.time(m.time),
                "type", m.promoteUrl == null ? "NORMAL" : "PROMOTE", "promoteUrl", m.promoteUrl);
    }

    private static List<Object> comments(Call c, State.Moment m, int page) {
        List<Object> rows = new ArrayList<>();
        int from = page * Call.PAGE_SIZE;
        for (int i = from; i < Math.min(m.comments.size(), from + Call.PAGE_SIZE); i++) {
            State.Comment cm = m.comments.get(i);
            State.User from1 = c.state.user(cm.fromUid), to = c.state.user(cm.toUid);
            rows.add(Call.o("time", Views.time(cm.time), "fromUid", cm.fromUid, "toUid", cm.toUid,
                    "avatar", from1 == null ? null : c.url(from1.avatar), "fromName", from1 == null ? null : from1.name,
                    "toName", to == null ? null : to.name, "content", cm.content));
        }
        return rows;
    }

    private static Object moreComments(Call c) {
        c.me();
        Integer page = c.integer("pageNumber");
        return comments(c, moment(c, c.required("momentId")), page == null ? 0 : page);
    }

    private static Object comment(Call c) {
        State.User me = c.me();
        State.Moment m = moment(c, c.required("momentId"));
        State.Comment cm = new State.Comment();
        cm.fromUid = me.id;
        cm.toUid = m.uid;
        cm.content = c.required("content");
        m.comments.add(cm);
        return view(c, m, me);
    }

    private static Object praise(Call c) {
        State.User me = c.me();
        State.Moment m = moment(c, c.path.get("id"));
        if (!m.praise.remove(me.id)) m.praise.add(me.id);
        return Call.o("hasPraise", m.praise.contains(me.id), "praiseCnt", m.praise.size());
    }

    private static Object delete(Call c) {
        State.User me = c.me();
        State.Moment m = moment(c, c.path.get("id"));
        if (!m.uid.equals(me.id)) throw Call.info("Only the author can delete a moment");
        c.state.moments.remove(m.id);
        return true;
    }
}
