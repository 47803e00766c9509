/*
 * Stand-in for the app's backend (not the real service): profiles and people. Own and other
 * users' details (a visit is recorded), basic info, profile edits, photos, contacts, verification
 * states, blocks, reports, greetings (likes), visitors, the home lists and the rankings.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ProfileApi {
    private static final String[] PROFILE_FIELDS = {"height", "income", "bodyType", "ethnicity", "children", "drinking",
            "education", "occupation", "eyeColor", "hairColor", "smoking", "interested", "relationShip", "tags", "showJoinDate"};

    private ProfileApi() {
    }

    static void register(Router r) {
        r.post("api/user/v1/detail", c -> Views.login(c, c.account()));
        r.post("api/user/v1/detail/{uid}", ProfileApi::detail);
        r.put("api/user/v1/basic/info", ProfileApi::basicInfo);
        r.put("api/user/v1/basic/info/2", ProfileApi::basicInfo2);
        r.put("api/user/v1/info", ProfileApi::modifyProfile);
        r.post("api/user/v1/medias", c -> personalMedia(c, c.me()));
        r.put("api/user/v1/avatar/set", ProfileApi::selectAvatar);
        r.post("api/user/v1/media/del", ProfileApi::deleteMedia);
        r.put("api/user/v1/audio", c -> (c.me().recoding = State.key(c.required("key"))) != null);
        r.delete("api/user/v1/recoding", c -> {
            c.me().recoding = null;
            return Views.login(c, c.me());
        });
        r.put("api/user/v1/contacts", ProfileApi::modifyContact);
        r.delete("api/user/v1/contact/{id}", ProfileApi::deleteContact);
        r.post("api/user/v1/state/verify", c -> verifyStatus(c, c.me()));
        r.put("api/user/v1/verify/hr", ProfileApi::hideOrRevealVerify);
        r.put("api/user/v1/verify/beauty", ProfileApi::beautyVerify);
        r.post("api/user/v1/verify/income", ProfileApi::incomeVerify);
        r.put("api/user/v1/block/{uid}", c -> c.me().blocked.add(c.other(c.path.get("uid")).id) || true);
        r.put("api/user/v1/unblock/{uid}", c -> c.me().blocked.remove(c.path.get("uid")));
        r.post("api/user/v1/block/usrs", ProfileApi::listBlockUsers);
        r.put("api/user/v1/report", ProfileApi::report);
        r.put("api/user/v1/verify/invite/{uid}", ProfileApi::verifyInvite);
        r.put("api/user/v1/greet/{uid}", c -> c.me().greeted.add(c.other(c.path.get("uid")).id) || true);
        r.post("api/msg/v1/like", ProfileApi::listLike);
        r.post("api/msg/v1/visitors", ProfileApi::listVisitor);
        r.post("api/user/v1/home/filter", ProfileApi::listHome);
        r.post("api/user/v1/home/recmt", ProfileApi::listHomeRecommend);
        r.post("api/user/v1/tapit", ProfileApi::listTapIt);
        r.post("api/user/v1/ranking", ProfileApi::ranking);
    }

    /** The users the caller may see: not the caller, not blocked either way. */
    static List<State.User> others(Call c, State.User me) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : c.state.users.values()) {
            if (u != me && !me.blocked.contains(u.id) && !u.blocked.contains(me.id)) list.add(u);
        }
        return list;
    }

    private static Object detail(Call c) {
        State.User me = c.me();
        State.User u = c.other(c.path.get("uid"));
        if (u != me) {
            u.visitors.remove(me.id);
            u.visitors.put(me.id, System.currentTimeMillis());
        }
        return Views.detail(c, u, me);
    }

    private static Object basicInfo(Call c) {
        State.User u = c.me();
        if (c.str("gender") != null) u.gender = c.str("gender");
        if (c.str("role") != null) u.role = c.str("role");
        if (c.str("name") != null) u.name = c.str("name");
        if (c.str("birthday") != null) u.birthday = c.str("birthday");
        location(c, u);
        copy(c.body, u.info, "income", "education", "occupation", "interested");
        return Views.login(c, u);
    }

    private static Object basicInfo2(Call c) {
        State.User u = c.me();
        u.avatar = State.key(c.required("avatar"));
        u.slogan = c.required("slogan");
        return Views.login(c, u);
    }

    private static Object modifyProfile(Call c) {
        State.User u = c.account();
        if (Boolean.FALSE.equals(c.bool("showJoinDate")) && !u.vip) {
            throw new ApiError(Call.NEED_UPGRADE_TO_HIDDEN_JOIN_DATE, "Hiding the join date needs premium");
        }
        if (c.str("name") != null) u.name = c.str("name");
        if (c.str("slogan") != null) u.slogan = c.str("slogan");
        if (c.str("birthday") != null) u.birthday = c.str("birthday");
        JsonObject recoding = c.obj("recodingKey");
        if (recoding != null && recoding.has("key")) u.recoding = State.key(recoding.get("key").getAsString());
        JsonObject medias = c.obj("medias");
        if (medias != null) {
            keys(medias.get("publicPhoto"), u.album);
            keys(medias.get("special"), u.normal);
        }
        location(c, u);
        copy(c.body, u.info, PROFILE_FIELDS);
        u.violating = false;
        return Views.login(c, u);
    }

    private static void location(Call c, State.User u) {
        if (c.str("country") != null) u.country = c.str("country");
        if (c.str("state") != null) u.state = c.str("state");
        if (c.str("city") != null) u.city = c.str("city");
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) if (from.has(f) && !from.get(f).isJsonNull()) to.add(f, from.get(f));
    }

    /** The app sends the keys uploaded since the editor opened: they join the photos already saved. */
    private static void keys(JsonElement list, List<String> into) {
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement m : list.getAsJsonArray()) {
            String key = m.isJsonObject() && m.getAsJsonObject().has("key") ? State.key(m.getAsJsonObject().get("key").getAsString()) : null;
            if (key != null && !into.contains(key)) into.add(key);
        }
    }

    private static Object personalMedia(Call c, State.User u) {
        return Call.o("album", Views.medias(c, u.album), "albumNormalAndVideo", Views.medias(c, u.normal));
    }

    private static Object selectAvatar(Call c) {
        State.User u = c.me();
        u.avatar = State.key(c.required("key"));
        return personalMedia(c, u);
    }

    private static Object deleteMedia(Call c) {
        State.User u = c.me();
        String key = State.key(c.required("key"));
        if (!u.album.remove(key) && !u.normal.remove(key)) throw Call.info("No such photo");
        return personalMedia(c, u);
    }

    /** Body: {contact index (ContactEnum ordinal): value}; a known index is updated, a new one added. */
    private static Object modifyContact(Call c) {
        State.User u = c.me();
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            int index = Integer.parseInt(e.getKey());
            State.Contact contact = null;
            for (State.Contact ct : u.contacts) if (ct.index == index) contact = ct;
            if (contact == null) {
                contact = new State.Contact();
                contact.id = State.newId();
                contact.index = index;
                u.contacts.add(contact);
            }
            contact.value = e.getValue().getAsString();
        }
        return Views.login(c, u);
    }

    private static Object deleteContact(Call c) {
        State.User u = c.me();
        if (!u.contacts.removeIf(ct -> ct.id.equals(c.path.get("id")))) throw Call.info("No such contact");
        return Views.login(c, u);
    }

    private static Object verifyStatus(Call c, State.User u) {
        return Call.o("status", u.verify, "avatar", c.url(u.avatar));
    }

    private static Object hideOrRevealVerify(Call c) {
        State.User u = c.me();
        if ("VERIFIED".equals(u.verify)) u.verify = "HIDE_VERIFICATION";
        else if ("HIDE_VERIFICATION".equals(u.verify)) u.verify = "VERIFIED";
        else throw Call.info("Not verified yet");
        return verifyStatus(c, u);
    }

    private static Object beautyVerify(Call c) {
        State.User u = c.me();
        u.verifyKey = State.key(c.required("key"));
        u.verify = "VERIFYING";
        return verifyStatus(c, u);
    }

    private static Object incomeVerify(Call c) {
        State.User u = c.me();
        u.verifyKey = State.key(c.required("identity")) + " " + State.key(c.required("income"));
        u.verify = "VERIFYING";
        return Views.login(c, u);
    }

    private static Object listBlockUsers(Call c) {
        State.User me = c.me();
        List<Object> rows = new ArrayList<>();
        for (String id : c.page(new ArrayList<>(me.blocked))) {
            State.User u = c.state.user(id);
            if (u != null) rows.add(Call.o("id", u.id, "name", u.name, "avatar", c.url(u.avatar) == null ? "" : c.url(u.avatar)));
        }
        return rows;
    }

    private static Object report(Call c) {
        State.User me = c.me();
        c.other(c.required("uid"));
        JsonObject report = c.body.deepCopy();
        report.addProperty("from", me.id);
        c.state.reports.add(report);
        System.out.println("[report] " + report);
        return true;
    }

    private static Object listLike(Call c) {
        State.User me = c.me();
        List<Object> rows = new ArrayList<>();
        for (State.User u : others(c, me)) {
            if ("ILIKE".equals(c.str("cate")) ? me.greeted.contains(u.id) : u.greeted.contains(me.id)) rows.add(Views.row(c, u, me));
        }
        return c.page(rows);
    }

    /** Everyone sees how many visited; only premium members see who. */
    private static Object listVisitor(Call c) {
        State.User me = c.me();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> v : me.visitors.entrySet()) {
            State.User u = c.state.user(v.getKey());
            if (u == null) continue;
            Map<String, Object> row = Views.row(c, u, me);
            row.put("timestamp", v.getValue());
            rows.add(0, row);
        }
        return Call.o("isPremium", me.vip, "visitors", rows.size(), "data", me.vip ? c.page(rows) : new ArrayList<>());
    }

    private static Object listHome(Call c) {
        State.User me = c.me();
        List<State.User> list = new ArrayList<>();
        long since = System.currentTimeMillis() - activeWindow(c.str("durationType"));
        JsonObject where = c.obj("location");
        for (State.User u : others(c, me)) {
            int age = Views.age(u);
            if (!gender(c.str("interestedIn"), u.gender)) continue;
            if (c.integer("minAge") != null && age < c.integer("minAge") || c.integer("maxAge") != null && age > c.integer("maxAge")) continue;
            if (Boolean.TRUE.equals(c.bool("viewVerifyAndPremium")) && !(u.vip && Views.verified(u))) continue;
            if (u.lastActive < since || !place(where, u)) continue;
            list.add(u);
        }
        String cate = c.str("cate");
        if ("NEWBIE".equals(cate)) list.sort(Comparator.comparingLong((State.User u) -> -u.joinDate));
        else if ("NEAR_BY".equals(cate)) list.sort(Comparator.comparingDouble(u -> {
            Double km = Views.km(u, me);
            return km == null ? Double.MAX_VALUE : km;
        }));
        else list.sort(Comparator.comparingLong((State.User u) -> -u.lastActive));
        List<Object> rows = new ArrayList<>();
        for (State.User u : c.page(list)) rows.add(Views.row(c, u, me));
        // Members without premium see two ad cards on the first page: a picture and an icon card.
        if (!me.vip && Integer.valueOf(0).equals(c.integer("pageNumber"))) {
            String url = c.base + "/api.backend.example/pay/vip?uid=" + me.id;
            rows.add(Math.min(2, rows.size()), Call.o("url", url, "browserType", "DEFAULT", "adType", "INDEX_PIC",
                    "contentPic", c.url("seed/ad_pic.png")));
            rows.add(Call.o("url", url, "browserType", "DEFAULT", "adType", "INDEX_ICON", "name", "Premium",
                    "momentSlogan", "Chat without limits", "avatar", c.url("seed/ad_icon.png")));
        }
        return Call.o("data", rows);
    }

    /** The featured people, latest first; for a caller not featured, a last row for the "get featured" cell. */
    private static Object listHomeRecommend(Call c) {
        State.User me = c.me();
        long now = System.currentTimeMillis();
        List<State.User> featured = new ArrayList<>();
        for (State.User u : others(c, me)) if (u.featuredTime != null && u.featuredTime > now) featured.add(u);
        featured.sort(Comparator.comparingLong((State.User u) -> -u.featuredTime));
        List<Object> rows = new ArrayList<>();
        for (State.User u : featured) rows.add(Call.o("id", u.id, "name", u.name, "avatar", c.url(u.avatar)));
        if (me.featuredTime == null || me.featuredTime <= now) rows.add(Call.o("id", me.id, "name", me.name, "avatar", c.url(me.avatar)));
        return rows;
    }

    static boolean gender(String interestedIn, String gender) {
        return interestedIn == null || "All".equals(interestedIn)
                || "Men".equals(interestedIn) == "MALE".equals(gender);
    }

    private static long activeWindow(String duration) {
        if (duration == null) return Long.MAX_VALUE / 2;
        switch (duration) {
            case "_3HRS": return 3 * 3600_000L;
            case "_1D": return 24 * 3600_000L;
            case "_3D": return 3 * 24 * 3600_000L;
            case "_7D": return 7 * 24 * 3600_000L;
            default: return Long.MAX_VALUE / 2;
        }
    }

    private static boolean place(JsonObject where, State.User u) {
        if (where == null) return true;
        for (String f : new String[]{"country", "state", "city"}) {
            JsonElement want = where.get(f);
            String have = "country".equals(f) ? u.country : "state".equals(f) ? u.state : u.city;
            if (want != null && !want.isJsonNull() && !want.getAsString().isEmpty() && !want.getAsString().equals(have)) return false;
        }
        return true;
    }

    private static Object verifyInvite(Call c) {
        State.User me = c.me(), u = c.other(c.path.get("uid"));
        if (!Views.canInvite(u, me)) throw Call.info("This user can't be invited to verify");
        return u.invitedBy.add(me.id);
    }

    /** Up to 20 people of the other gender the caller has not greeted yet. */
    private static Object listTapIt(Call c) {
        State.User me = c.me();
        List<Object> rows = new ArrayList<>();
        for (State.User u : others(c, me)) {
            if (!me.greeted.contains(u.id) && !u.gender.equals(me.gender) && rows.size() < Call.PAGE_SIZE) {
                Map<String, Object> row = Views.row(c, u, me);
                row.put("educationIndex", u.info.has("education") ? u.info.get("education").getAsInt() : null);
                rows.add(row);
            }
        }
        return rows;
    }

    /** GLAMOUR: coins of gifts received; WEALTH: coins of gifts sent; STAR_WEEKLY: each past week's leaders. */
    private static Object ranking(Call c) {
        State.User me = c.me();
        String cate = c.required("cate"), role = c.str("role");
        if ("STAR_WEEKLY".equals(cate)) return Call.o("type", cate, "weeklyStars", c.page(weeklyStars(c, role)), "lists", new ArrayList<>());
        List<Map<String, Object>> rows = rankings(c, role, "GLAMOUR".equals(cate), 0, Long.MAX_VALUE);
        return Call.o("type", cate, "lists", c.page(rows));
    }

    static List<Map<String, Object>> rankings(Call c, String role, boolean glamour, long from, long to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User u : c.state.users.values()) {
            if (role != null && !role.equals(u.role)) continue;
            int coins = 0, gifts = 0;
            for (State.GiftRecord g : c.state.giftRecords) {
                if ((glamour ? g.to : g.from).equals(u.id) && g.time >= from && g.time < to) {
                    coins += c.state.gifts.get(g.gid).coins;
                    gifts++;
                }
            }
            if (gifts == 0) continue;
            rows.add(Call.o("id", u.id, "avatar", c.url(u.avatar) == null ? "" : c.url(u.avatar), "name", u.name,
                    "gender", u.gender, "isVerified", "VERIFIED".equals(u.verify), "isVip", u.vip, "coins", coins, "gifts", gifts));
        }
        rows.sort(Comparator.comparingInt(m -> -(Integer) m.get("coins")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("rank", i + 1);
        return rows;
    }

    private static List<Object> weeklyStars(Call c, String role) {
        List<Object> weeks = new ArrayList<>();
        long week = 7 * 24 * 3600_000L, to = System.currentTimeMillis();
        long first = to;
        for (State.GiftRecord g : c.state.giftRecords) first = Math.min(first, g.time);
        for (; to > first; to -= week) {
            List<Map<String, Object>> wealth = rankings(c, role, false, to - week, to);
            List<Map<String, Object>> glamour = rankings(c, role, true, to - week, to);
            weeks.add(Call.o("weekFrom", Views.time(to - week).substring(0, 10), "weekTo", Views.time(to).substring(0, 10),
                    "wealthStar", wealth.isEmpty() ? null : wealth.get(0), "glamourStar", glamour.isEmpty() ? null : glamour.get(0)));
        }
        return weeks;
    }
}
