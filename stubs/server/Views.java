/*
 * Stand-in for the app's backend (not the real service): builds the JSON of the app's response
 * models (sdk/response, sdk/model) from the server's state, under the field names Gson maps.
 */
package server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Views {
    private static final Pattern YEAR = Pattern.compile("(19|20)\\d\\d");
    private static final String[] PROFILE = {"bodyType", "children", "drinking", "ethnicity", "eyeColor", "hairColor",
            "height", "income", "interested", "occupation", "relationShip", "smoking", "showJoinDate", "tags", "education"};

    private Views() {
    }

    static int age(State.User u) {
        Matcher m = YEAR.matcher(u.birthday == null ? "" : u.birthday);
        return m.find() ? Math.max(18, Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(m.group())) : 18;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kilometres between two users, or null when either has not reported a location. */
    static Double km(State.User a, State.User b) {
        return a == null || a.lat == null || b.lat == null ? null : km(a.lat, a.lng, b.lat, b.lng);
    }

    static String distanceAndTime(State.User u, State.User viewer) {
        Double km = km(u, viewer);
        long minutes = (System.currentTimeMillis() - u.lastActive) / 60000;
        String time = minutes < 60 ? minutes + " min ago" : minutes < 1440 ? minutes / 60 + " h ago" : minutes / 1440 + " d ago";
        return km == null ? time : String.format("%.1f km, %s", km, time);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** A verified user may invite an unverified one to verify, once. */
    static boolean canInvite(State.User u, State.User viewer) {
        return u.verify == null && verified(viewer) && !u.invitedBy.contains(viewer.id);
    }

    static boolean verified(State.User u) {
        return "VERIFIED".equals(u.verify) || "HIDE_VERIFICATION".equals(u.verify);
    }

    static Map<String, Object> media(Call c, String key, String type) {
        return Call.o("key", c.url(key), "mediaType", type);
    }

    static List<Object> medias(Call c, List<String> keys) {
        List<Object> list = new ArrayList<>();
        for (String k : keys) list.add(media(c, k, k.endsWith(".mp4") ? "VIDEO" : "IMAGE"));
        return list;
    }

    static List<Object> latestMoments(Call c, State.User u) {
        List<Object> list = new ArrayList<>();
        for (State.Moment m : c.state.moments.values()) {
            if (!m.uid.equals(u.id)) continue;
            for (String k : m.medias) {
                Map<String, Object> media = media(c, k, "IMAGE");
                media.put("momentId", m.id);
                list.add(0, media);
            }
        }
        return list.size() > 4 ? list.subList(0, 4) : list;
    }

    static List<Object> contacts(State.User u) {
        List<Object> list = new ArrayList<>();
        for (State.Contact ct : u.contacts) list.add(Call.o("id", ct.id, "index", ct.index, "value", ct.value));
        return list;
    }

    /** LoginResponse: the caller's own account and profile. */
    static Map<String, Object> login(Call c, State.User u) {
        Map<String, Object> m = Call.o("token", u.token, "rcToken", "", "id", u.id, "age", age(u), "avatar", c.url(u.avatar),
                "email", u.email, "gender", u.gender, "name", u.name, "role", u.role, "slogan", u.slogan,
                "photos", medias(c, u.album), "uiFindVer", 2, "birthday", u.birthday, "city", u.city, "country", u.country,
                "state", u.state, "coins", u.coins, "completed", completed(u), "contacts", contacts(u),
                "customPhone", "400-000-0000", "exitsVoice", u.recoding != null, "featuredTime", u.featuredTime,
                "gift", GiftApi.received(c, u), "isEmailVerify", u.emailVerified,
                "isFeatured", u.featuredTime != null && u.featuredTime > System.currentTimeMillis(),
                "isVerified", verified(u), "isVip", u.vip, "joinDate", u.joinDate,
                "medias", Call.o("publicPhoto", medias(c, u.album), "special", medias(c, u.normal)),
                "mobile", u.mobile, "needReg", u.needReg, "popAd", !u.vip,
                "recoding", u.recoding == null ? null : media(c, u.recoding, "VOICE"), "supportDiscount", false,
                "vCate", u.verify, "verifyUrl", "/pay/verify?uid=" + u.id, "vipUrl", "/pay/vip?uid=" + u.id,
                "aboutUrl", c.url("seed/about.png"), "latestMoment", latestMoments(c, u));
        for (String field : PROFILE) if (u.info.has(field)) m.put(field, u.info.get(field));
        m.putIfAbsent("showJoinDate", true);
        return m;
    }

    private static int completed(State.User u) {
        int filled = (u.avatar != null ? 1 : 0) + (u.slogan != null ? 1 : 0) + (u.birthday != null ? 1 : 0)
                + (u.city != null ? 1 : 0) + (u.album.isEmpty() ? 0 : 1);
        for (String field : PROFILE) if (u.info.has(field)) filled++;
        return filled * 100 / (5 + PROFILE.length);
    }

    /** UserDetailResponse: another user's profile as the viewer sees it. */
    static Map<String, Object> detail(Call c, State.User u, State.User viewer) {
        Double km = km(u, viewer);
        Map<String, Object> m = Call.o("id", u.id, "role", u.role, "name", u.name, "age", age(u), "avatar", c.url(u.avatar),
                "photoCnt", u.album.size() + u.normal.size(), "gender", u.gender, "city", u.city == null ? "" : u.city,
                "distanceInKm", km == null ? "" : String.format("%.1f", km), "photos", medias(c, u.album),
                "location", u.city, "momentSlogan", u.slogan, "latestMoment", latestMoments(c, u), "isVip", u.vip,
                "isOfficial", false, "isVerified", "VERIFIED".equals(u.verify), "voiceCnt", u.recoding == null ? 0 : 1,
                "videoCnt", 0, "createTimeStamp", u.joinDate, "distanceAndTime", distanceAndTime(u, viewer),
                "recoding", u.recoding == null ? null : media(c, u.recoding, "VOICE"), "gift", GiftApi.received(c, u),
                "greet", viewer.greeted.contains(u.id), "canInvite", canInvite(u, viewer));
        for (String field : PROFILE) if (u.info.has(field)) m.put(field, u.info.get(field));
        JsonElement occupation = u.info.get("occupation");
        if (occupation != null) m.put("occupation", occupation);
        if (u.info.has("interested")) m.put("interestedIn", u.info.get("interested"));
        return m;
    }

    /** The short user rows: HomeUserResponse, LikeUserResponse, VisitorUser, BlockUserResponse, SimpleUser... */
    static Map<String, Object> row(Call c, State.User u, State.User viewer) {
        return Call.o("id", u.id, "uid", u.id, "name", u.name, "nickname", u.name, "nickName", u.name, "avatar", c.url(u.avatar),
                "age", age(u), "gender", u.gender, "role", u.role, "location", u.city, "city", u.city,
                "occupation", u.info.has("occupation") ? u.info.get("occupation").getAsString() : null,
                "slogan", u.slogan, "momentSlogan", u.slogan, "distanceAndTime", distanceAndTime(u, viewer),
                "photoCnt", u.album.size() + u.normal.size(), "photoCount", u.album.size() + u.normal.size(),
                "videoCnt", 0, "voiceCnt", u.recoding == null ? 0 : 1,
                "isGreet", viewer.greeted.contains(u.id), "hasGreet", viewer.greeted.contains(u.id),
                "online", System.currentTimeMillis() - u.lastActive < 600_000,
                "isVip", u.vip, "isVerified", "VERIFIED".equals(u.verify));
    }
}
