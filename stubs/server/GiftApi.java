/*
 * Stand-in for the app's backend (not the real service): gifts, coins and billing. Gifts are paid
 * from the coin balance (too few coins refuses); "featured" is bought with coins the same way.
 * Buying coins or premium is billing and stays unpaid here: the coin packages, orders and Google
 * premium list are served, but nothing over HTTP adds coins or makes a user VIP (only a test's own
 * call to State.addCoins / State.grantVip does).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GiftApi {
    private GiftApi() {
    }

    static void register(Router r) {
        r.post("api/gift/v1/gifts/send", GiftApi::catalogue);
        r.post("api/gift/v1/sendGift", c -> send(c, c.me(), c.other(c.required("uid")).id, c.required("gid"), c.str("appointmentId")));
        r.post("api/msg/v1/gift", GiftApi::listGift);
        r.post("api/user/v1/gift/recev/{uid}", c -> received(c, c.other(c.path.get("uid"))));
        r.post("api/other/v1/coins", GiftApi::listCoins);
        r.post("api/other/v1/coins/free", GiftApi::earnFreeCoins);
        r.post("api/user/v1/products/features", GiftApi::featuredProducts);
        r.post("api/pay/v1/feature/{sku}", GiftApi::feature);
        r.post("api/pay/v1/order/create", GiftApi::orderCreate);
        r.post("api/other/v1/premium/google", GiftApi::googlePremium);
    }

    private static Object catalogue(Call c) {
        c.me();
        List<Object> rows = new ArrayList<>();
        for (State.Gift g : c.state.gifts.values()) {
            rows.add(Call.o("id", g.id, "bigPicUrl", c.url("seed/gift_" + g.id + ".png"), "bgPicUrl", c.url("seed/gift_bg_" + g.id + ".png"),
                    "title", g.title, "desc", g.desc, "coins", g.coins, "cnt", g.coins));
        }
        return rows;
    }

    /** Pays the gift from the sender's coins; false when the balance is too low. */
    static boolean send(Call c, State.User from, String to, String gid, String appointmentId) {
        State.Gift g = c.state.gifts.get(gid);
        if (g == null) throw Call.info("No such gift");
        if (from.id.equals(to)) throw Call.info("You cannot send a gift to yourself");
        if (from.coins < g.coins) return false;
        from.coins -= g.coins;
        State.GiftRecord record = new State.GiftRecord();
        record.from = from.id;
        record.to = to;
        record.gid = gid;
        record.appointmentId = appointmentId;
        c.state.giftRecords.add(record);
        return true;
    }

    private static Object listGift(Call c) {
        State.User me = c.me();
        boolean sent = "SENT".equals(c.str("cate"));
        List<Object> rows = new ArrayList<>();
        for (State.GiftRecord g : c.state.giftRecords) {
            State.User other = c.state.user(sent ? g.to : g.from);
            if ((sent ? g.from : g.to).equals(me.id) && other != null) {
                rows.add(0, Call.o("id", other.id, "name", other.name, "avatar", c.url(other.avatar), "isVip", other.vip,
                        "isVerified", "VERIFIED".equals(other.verify), "cnt", c.state.gifts.get(g.gid).coins, "timestamp", g.time));
            }
        }
        return c.page(rows);
    }

    /** GiftRecev: the gifts a user received, counted per gift, with glamour (received) and wealth (sent) coins. */
    static Map<String, Object> received(Call c, State.User u) {
        Map<String, Map<String, Object>> byGift = new LinkedHashMap<>();
        int glamour = 0, wealth = 0;
        for (State.GiftRecord r : c.state.giftRecords) {
            State.Gift g = c.state.gifts.get(r.gid);
            if (r.from.equals(u.id)) wealth += g.coins;
            if (!r.to.equals(u.id)) continue;
            glamour += g.coins;
            Map<String, Object> e = byGift.computeIfAbsent(g.id, id -> Call.o("id", id, "title", g.title, "desc", g.desc,
                    "bg", c.url("seed/gift_bg_" + id + ".png"), "thumbnail", c.url("seed/gift_" + id + ".png"),
                    "cnt", 0, "sugars", String.valueOf(g.coins)));
            e.put("cnt", (Integer) e.get("cnt") + 1);
        }
        return Call.o("wealthCnt", wealth, "glamourCnt", glamour, "entities", new ArrayList<>(byGift.values()));
    }

    private static Object listCoins(Call c) {
        State.User me = c.me();
        List<Object> packs = new ArrayList<>();
        for (String[] p : State.COIN_PACKS) {
            packs.add(Call.o("id", p[0], "price", p[1], "coin", p[2], "off", p[3], "buyUrl", "/pay/coins?pid=" + p[0] + "&uid=" + me.id));
        }
        return Call.o("coins", me.coins, "list", packs);
    }

    /** The tasks with how often the caller did each; the reward is paid by the billing side, not here. */
    private static Object earnFreeCoins(Call c) {
        State.User me = c.me();
        int sent = 0;
        for (State.GiftRecord g : c.state.giftRecords) if (g.from.equals(me.id)) sent++;
        return Call.o("coinsEarned", 0, "data", List.of(
                Call.o("cate", "KEEP_LOGIN", "title", "Log in every day", "desc", "Log in on consecutive days", "cnt", me.logins, "cntWeekly", me.logins),
                Call.o("cate", "SENT_GIFT_TO_USER", "title", "Send a gift", "desc", "Send a gift to someone", "cnt", sent, "cntWeekly", sent),
                Call.o("cate", "SHARE_VERIFICATION", "title", "Get verified", "desc", "Complete your verification",
                        "cnt", Views.verified(me) ? 1 : 0, "cntWeekly", 0)));
    }

    private static Object featuredProducts(Call c) {
        c.me();
        List<Object> rows = new ArrayList<>();
        int perDay = Integer.parseInt(State.FEATURED[0][2]) / Integer.parseInt(State.FEATURED[0][3]);
        for (String[] p : State.FEATURED) {
            // offset is shown as "Save %s coins": what the product saves against the 1-day rate (none: no label).
            int saved = Integer.parseInt(p[3]) * perDay - Integer.parseInt(p[2]);
            rows.add(Call.o("id", p[0], "offset", saved > 0 ? saved : null, "title", p[1], "coins", p[2]));
        }
        return rows;
    }

    /** Pays "featured" days from the caller's coins; false (refused) when the balance is too low. */
    private static Object feature(Call c) {
        State.User me = c.me();
        for (String[] p : State.FEATURED) {
            if (!p[0].equals(c.path.get("sku"))) continue;
            int price = Integer.parseInt(p[2]);
            if (me.coins < price) return false;
            me.coins -= price;
            long from = Math.max(System.currentTimeMillis(), me.featuredTime == null ? 0 : me.featuredTime);
            me.featuredTime = from + Integer.parseInt(p[3]) * 24 * 3600_000L;
            return true;
        }
        throw Call.info("No such product");
    }

    /** An order is recorded and handed back unpaid: no payment is taken on this server. */
    private static Object orderCreate(Call c) {
        State.User me = c.me();
        String oid = State.newId();
        System.out.println("[billing] order " + oid + " for " + me.id + " product " + c.str("pid") + ": unpaid");
        return Call.o("oid", oid);
    }

    private static Object googlePremium(Call c) {
        c.me();
        return List.of(Call.o("id", "_1_MONTH", "priceUnit", "$29.99", "isSpecial", false),
                Call.o("id", "_3_MONTHS", "priceUnit", "$19.99", "savePercent", 33, "isSpecial", true),
                Call.o("id", "_6_MONTHS", "priceUnit", "$14.99", "savePercent", 50, "isSpecial", false));
    }
}
