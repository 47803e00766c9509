/*
 * Stand-in for the app's backend (not the real service): the in-memory state of the stand-in
 * server. Users, tokens, login codes, moments, dating, themes, chat, gifts, coins and uploaded
 * files live here for as long as the server runs. Nothing grants VIP or coins over HTTP: only a
 * test's own Java call (grantVip, addCoins, approveVerification) does.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    public static final class User {
        String id, token, mobile, pwd, email, deviceId, pushId;
        String name = "", gender = "MALE", role = "BABY", birthday, avatar, slogan;
        String country, state, city, recoding, verify, verifyKey;
        Double lat, lng;
        int coins, logins;
        boolean vip, emailVerified, needReg, locked, violating;
        long joinDate = System.currentTimeMillis(), lastActive = joinDate;
        Long featuredTime;
        /** Profile fields under the names of the app's ChangeProfileRequest/BasicInfoRequest. */
        final JsonObject info = new JsonObject();
        final List<String> album = new ArrayList<>(), normal = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        final Set<String> blocked = new LinkedHashSet<>(), greeted = new LinkedHashSet<>(), invitedBy = new LinkedHashSet<>();
        final Map<String, Long> visitors = new LinkedHashMap<>();
    }

    static final class Contact { String id; int index; String value; }

    static final class Moment {
        String id, uid, content, location, promoteUrl;
        Double lng, lon;
        long time = System.currentTimeMillis();
        final List<String> medias = new ArrayList<>();
        final Set<String> praise = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment { String fromUid, toUid, content; long time = System.currentTimeMillis(); }

    static final class Dating {
        String id, uid, type, content, meetTime, period, address, cover, payType;
        Double lng, lat;
        boolean pickUp;
        int views;
        long time = System.currentTimeMillis();
        final Map<String, Apply> applies = new LinkedHashMap<>();
    }

    static final class Apply { String uid, leaveWords, gid; long time = System.currentTimeMillis(); }

    /** A place: answers the map searches and stands as a dating theme of its type. */
    static final class Place {
        final String id, title, address, city, type;
        final double lat, lng;
        final Set<String> interested = new LinkedHashSet<>();
        Place(String id, String title, String address, String city, String type, double lat, double lng) {
            this.id = id; this.title = title; this.address = address; this.city = city; this.type = type;
            this.lat = lat; this.lng = lng;
        }
    }

    static final class Gift {
        final String id, title, desc; final int coins;
        Gift(String id, String title, String desc, int coins) { this.id = id; this.title = title; this.desc = desc; this.coins = coins; }
    }

    static final class GiftRecord { String from, to, gid, appointmentId; long time = System.currentTimeMillis(); }

    static final class Session {
        String sid, a, b;
        long seq;
        final List<Message> messages = new ArrayList<>();
        String other(String uid) { return uid.equals(a) ? b : a; }
    }

    static final class Message { String id, uid, type, content; long seq, time = System.currentTimeMillis(); }

    static final class Code { String code, target, cate; long expires; }

    static final String[][] FEATURED = {{"f1", "1 day", "30", "1"}, {"f2", "3 days", "80", "3"},
            {"f3", "7 days", "150", "7"}, {"f4", "30 days", "500", "30"}};
    static final String[][] COIN_PACKS = {{"c1", "0.99", "100", "0"}, {"c2", "4.99", "550", "50"},
            {"c3", "9.99", "1200", "200"}};

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Dating> datings = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), logs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    boolean hideOneKeyReg, refuseNextUpload;
    long seq;

    State() {
        place("北京", "全聚德烤鸭店", "前门大街30号", "DELICACY", 39.8990, 116.3980);
        place("北京", "万达影城", "建国路93号", "MOVIE", 39.9087, 116.4731);
        place("北京", "工人体育馆", "工人体育场北路", "SPORTS", 39.9298, 116.4467);
        place("北京", "三里屯酒吧街", "三里屯路", "NIGHTCLUB", 39.9365, 116.4551);
        place("北京", "国贸商城", "建国门外大街1号", "SHOPPING", 39.9096, 116.4590);
        place("北京", "钱柜KTV", "朝阳门外大街", "SING", 39.9226, 116.4339);
        place("北京", "国家博物馆", "东长安街16号", "SHOW", 39.9053, 116.4013);
        place("北京", "颐和园", "新建宫门路19号", "PLAY", 39.9999, 116.2755);
        place("上海", "南翔馒头店", "豫园路85号", "DELICACY", 31.2272, 121.4920);
        place("上海", "和平影都", "西藏中路290号", "MOVIE", 31.2356, 121.4780);
        place("上海", "新天地", "太仓路181弄", "NIGHTCLUB", 31.2196, 121.4752);
        place("上海", "东方明珠", "世纪大道1号", "PLAY", 31.2397, 121.4998);
        gift("g1", "Rose", "A red rose", 10);
        gift("g2", "Chocolate", "A box of chocolate", 20);
        gift("g3", "Perfume", "A bottle of perfume", 50);
        gift("g4", "Sports car", "A toy sports car", 100);
    }

    private void place(String city, String title, String address, String type, double lat, double lng) {
        String id = "p" + (places.size() + 1);
        places.put(id, new Place(id, title, address, city, type, lat, lng));
    }

    private void gift(String id, String title, String desc, int coins) {
        gifts.put(id, new Gift(id, title, desc, coins));
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    long nextSeq() {
        return ++seq;
    }

    User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    User byToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(10000 + users.size() + 1);
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u.id);
        u.logins++;
        return u.token;
    }

    /** Where the app hands back an upload key ("uid/file", "user/uid/file" or a served URL): the object key. */
    static String key(String fromApp) {
        if (fromApp == null || fromApp.isEmpty()) return null;
        int at = fromApp.indexOf("/oss/");
        String k = at >= 0 ? fromApp.substring(at + 5) : fromApp;
        return k.startsWith("user/") || k.startsWith("seed/") ? k : "user/" + k;
    }

    // ---- for tests only (no HTTP route reaches these) ----

    public synchronized void grantVip(String uid) {
        users.get(uid).vip = true;
    }

    public synchronized void addCoins(String uid, int n) {
        users.get(uid).coins += n;
    }

    public synchronized void approveVerification(String uid) {
        users.get(uid).verify = "VERIFIED";
    }

    /** The moderators' lock on an account. */
    public synchronized void lock(String uid) {
        users.get(uid).locked = true;
    }

    /** The moderators' flag on a profile that breaks the rules; an edit of the profile clears it. */
    public synchronized void flagProfile(String uid) {
        users.get(uid).violating = true;
    }

    /** The operators' promotion of a moment: the feed then opens the given page for it. */
    public synchronized void promote(String momentId, String url) {
        moments.get(momentId).promoteUrl = url;
    }

    /** The push token the app registered for this user. */
    public synchronized String pushIdOf(String uid) {
        return users.get(uid).pushId;
    }

    /** OSS refuses the next upload (403), as it refuses one with an expired token. */
    public synchronized void refuseNextUpload() {
        refuseNextUpload = true;
    }

    /** The reports users sent, oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized String uidOfMobile(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : u.id;
    }

    /** The last login or email code sent to this mobile number or email address. */
    public synchronized String lastCodeSentTo(String target) {
        for (Code c : codes.values()) if (c.target.equals(target)) return c.code;
        return null;
    }
}
