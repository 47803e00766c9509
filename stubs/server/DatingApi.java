/*
 * Stand-in for the app's backend (not the real service): dating invitations and themes.
 * Publishing, the filtered list, detail (views counted), applying with or without a gift,
 * cancelling, one's own history, applicants, deleting; themes are the server's places grouped by
 * appointment type, with interest marks.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DatingApi {
    private DatingApi() {
    }

    static void register(Router r) {
        r.put("api/yue/v1/publish", DatingApi::publish);
        r.put("api/yue/v1/filter", DatingApi::filter);
        r.put("api/yue/v1/detail/{aid}", DatingApi::detail);
        r.put("api/yue/v1/apply", DatingApi::apply);
        r.put("api/yue/v1/cancel_apply", DatingApi::cancelApply);
        r.put("api/user/v1/appointment/my", DatingApi::mine);
        r.delete("api/yue/v1/delete/{aid}", DatingApi::delete);
        r.post("api/yue/v1/applyUsers", DatingApi::applicants);
        r.put("api/yue/v1/themeLv1", DatingApi::themeLv1);
        r.put("api/yue/v1/themeLv2/{themeId}", DatingApi::themeLv2);
        r.put("api/yue/v1/themeDetail/{themeId}", DatingApi::themeDetail);
        r.put("api/yue/v1/interestOrNot/{themeId}", DatingApi::interestOrNot);
        r.put("api/yue/v1/recommendTheme", DatingApi::recommendTheme);
        r.put("api/yue/v1/getDefaultBgPic", c -> c.url("seed/dating_" + c.str("type") + ".png"));
    }

    private static State.Dating dating(Call c, String id) {
        State.Dating d = c.state.datings.get(id);
        if (d == null) throw Call.info("This invitation no longer exists");
        return d;
    }

    private static Object publish(Call c) {
        State.User me = c.me();
        State.Dating d = new State.Dating();
        d.id = State.newId();
        d.uid = me.id;
        d.type = c.required("type");
        d.content = c.str("content");
        d.meetTime = c.str("meetTime");
        d.period = c.str("period");
        d.address = c.str("address");
        d.lng = c.dbl("lng");
        d.lat = c.dbl("lat");
        JsonObject cover = c.obj("cover");
        d.cover = State.key(cover != null && cover.has("key") ? cover.get("key").getAsString() : "seed/dating_" + d.type + ".png");
        d.pickUp = Boolean.TRUE.equals(c.bool("pick_up"));
        d.payType = c.str("payType");
        c.state.datings.put(d.id, d);
        return true;
    }

    private static Map<String, Object> user(Call c, State.User u, State.User viewer) {
        Map<String, Object> row = Views.row(c, u, viewer);
        row.put("creditLV", 1);
        Double km = Views.km(u, viewer);
        if (km != null) row.put("distance", String.format("%.1f km", km));
        return row;
    }

    private static Object filter(Call c) {
        State.User me = c.me();
        List<State.User> visible = ProfileApi.others(c, me);
        List<Object> rows = new ArrayList<>();
        List<State.Dating> list = new ArrayList<>();
        for (State.Dating d : c.state.datings.values()) {
            if (visible.contains(c.state.user(d.uid)) && (c.str("type") == null || c.str("type").equals(d.type))) list.add(0, d);
        }
        for (State.Dating d : c.page(list)) {
            State.User u = c.state.user(d.uid);
            rows.add(Call.o("id", d.id, "userInfo", user(c, u, me), "type", OutsideHandler.typeDesc(d.type), "content", d.content,
                    "meetTime", d.meetTime, "address", d.address, "distance", user(c, u, me).get("distance"),
                    "hasApply", d.applies.containsKey(me.id)));
        }
        return rows;
    }

    private static Object detail(Call c) {
        State.User me = c.me();
        State.Dating d = dating(c, c.path.get("aid"));
        if (!d.uid.equals(me.id)) d.views++;
        List<Object> applicants = new ArrayList<>(), comments = new ArrayList<>();
        for (State.Apply a : d.applies.values()) {
            State.User u = c.state.user(a.uid);
            if (u == null) continue;
            applicants.add(Views.row(c, u, me));
            if (a.leaveWords != null) comments.add(Call.o("id", u.id, "nickname", u.name, "avatar", c.url(u.avatar),
                    "time", Views.time(a.time), "content", a.leaveWords));
        }
        return Call.o("id", d.id, "type", d.type, "content", d.content, "meetTime", d.meetTime, "address", d.address,
                "view", d.views, "createTime", Views.time(d.time), "applyList", applicants, "commentList", comments,
                "userInfo", user(c, c.state.user(d.uid), me), "viewSelf", d.uid.equals(me.id),
                "hasApply", d.applies.containsKey(me.id), "pick_up", d.pickUp, "coins", me.coins,
                "payType", d.payType, "coverUrl", c.url(d.cover));
    }

    /** With a gift (gid), the gift is sent to the publisher first: too few coins refuses the application. */
    private static Object apply(Call c) {
        State.User me = c.me();
        State.Dating d = dating(c, c.required("appointmentId"));
        if (d.uid.equals(me.id)) throw Call.info("You cannot apply to your own invitation");
        String gid = c.str("gid");
        if (gid != null && !GiftApi.send(c, me, d.uid, gid, d.id)) return false;
        State.Apply a = new State.Apply();
        a.uid = me.id;
        a.leaveWords = c.str("leaveWords");
        a.gid = gid;
        d.applies.put(me.id, a);
        return true;
    }

    private static Object cancelApply(Call c) {
        return dating(c, c.required("appointmentId")).applies.remove(c.me().id) != null;
    }

    /** myPublish true: the caller's invitations; false: those the caller applied to. Past their day they are expired. */
    private static Object mine(Call c) {
        State.User me = c.me();
        boolean published = Boolean.TRUE.equals(c.bool("myPublish"));
        List<State.Dating> list = new ArrayList<>();
        for (State.Dating d : c.state.datings.values()) {
            if (published ? d.uid.equals(me.id) : d.applies.containsKey(me.id)) list.add(0, d);
        }
        List<Object> rows = new ArrayList<>();
        for (State.Dating d : c.page(list)) {
            String schedule = d.meetTime != null && d.meetTime.compareTo(LocalDate.now().toString()) < 0 ? "EXPIRED" : "IN_PROGRESS";
            rows.add(Call.o("id", d.id, "schedule", schedule, "type", d.type, "content", d.content,
                    "meetTime", d.meetTime, "address", d.address, "applyPersonCount", d.applies.size()));
        }
        return rows;
    }

    private static Object delete(Call c) {
        State.User me = c.me();
        State.Dating d = dating(c, c.path.get("aid"));
        if (d.uid.equals(me.id)) c.state.datings.remove(d.id);
        else if (d.applies.remove(me.id) == null) throw Call.info("Not your invitation");
        return true;
    }

    private static Object applicants(Call c) {
        State.User me = c.me();
        State.Dating d = dating(c, c.required("appointmentId"));
        if (!d.uid.equals(me.id)) throw Call.info("Not your invitation");
        List<Object> rows = new ArrayList<>();
        for (State.Apply a : c.page(new ArrayList<>(d.applies.values()))) {
            State.User u = c.state.user(a.uid);
            if (u == null) continue;
            Map<String, Object> row = Views.row(c, u, me);
            row.put("applyId", u.id);
            row.put("agree", false);
            row.put("hasMeet", false);
            rows.add(row);
        }
        return Call.o("applyUsers", rows, "vip", me.vip);
    }

    // ---- themes: level 1 = an appointment type that has places, level 2 / detail = its places ----

    private static List<String> themeTypes(Call c) {
        List<String> types = new ArrayList<>();
        for (State.Place p : c.state.places.values()) if (!types.contains(p.type)) types.add(p.type);
        return types;
    }

    private static Object themeLv1(Call c) {
        c.me();
        List<Object> rows = new ArrayList<>();
        List<String> types = themeTypes(c);
        for (String type : c.page(types)) {
            rows.add(Call.o("id", type, "hotTheme", types.indexOf(type) < 2, "newTheme", types.indexOf(type) == types.size() - 1,
                    "img", Views.media(c, "seed/theme_" + type + ".png", "IMAGE")));
        }
        return rows;
    }

    private static Object themeLv2(Call c) {
        State.User me = c.me();
        String type = c.path.get("themeId");
        if (!themeTypes(c).contains(type)) throw Call.info("No such theme");
        List<Object> themes = new ArrayList<>();
        for (State.Place p : c.state.places.values()) {
            if (!p.type.equals(type)) continue;
            themes.add(Call.o("id", p.id, "bgImg", c.url("seed/place_" + p.id + ".png"), "title", p.title,
                    "description", p.city + p.address, "interestUsers", interested(c, p, me),
                    "interestCount", p.interested.size(), "meInterest", p.interested.contains(me.id)));
        }
        return Call.o("id", type, "bgImg", c.url("seed/theme_" + type + ".png"), "description", OutsideHandler.typeDesc(type),
                "recommendThemes", themes);
    }

    private static State.Place place(Call c, String id) {
        State.Place p = c.state.places.get(id);
        if (p == null) throw Call.info("No such theme");
        return p;
    }

    private static List<Object> interested(Call c, State.Place p, State.User viewer) {
        List<Object> rows = new ArrayList<>();
        for (String id : p.interested) if (c.state.user(id) != null) rows.add(Views.row(c, c.state.user(id), viewer));
        return rows;
    }

    private static Object themeDetail(Call c) {
        State.User me = c.me();
        State.Place p = place(c, c.path.get("themeId"));
        return Call.o("id", p.id, "title", p.title, "bgImg", c.url("seed/place_" + p.id + ".png"),
                "description", OutsideHandler.typeDesc(p.type) + " · " + p.city, "lat", p.lat, "lng", p.lng,
                "address", p.city + p.address, "interestUsers", interested(c, p, me), "interestCount", p.interested.size(),
                "meInterest", p.interested.contains(me.id), "type", p.type,
                "contents", List.of(Call.o("content", p.title + ", " + p.city + p.address, "imgUrl", c.url("seed/place_" + p.id + ".png"))));
    }

    private static Object interestOrNot(Call c) {
        State.User me = c.me();
        State.Place p = place(c, c.path.get("themeId"));
        if (!p.interested.remove(me.id)) p.interested.add(me.id);
        return p.interested.contains(me.id);
    }

    private static Object recommendTheme(Call c) {
        c.me();
        List<Object> rows = new ArrayList<>();
        for (State.Place p : c.state.places.values()) {
            if (p.type.equals(c.str("appointmentType"))) {
                rows.add(Call.o("id", p.id, "title", p.title, "bgImg", c.url("seed/place_" + p.id + ".png"),
                        "address", p.city + p.address, "lng", p.lng, "lat", p.lat));
            }
        }
        return rows;
    }
}
