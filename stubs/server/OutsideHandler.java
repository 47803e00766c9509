/*
 * Stand-in for the outside hosts the app calls besides its API (not the real services): the
 * Tencent map place search (/apis.map.qq.com/ws/place/v1/search), the Foursquare venue explore
 * (/api.foursquare.com/v2/venues/explore), both answered from the server's own small set of
 * places in the shapes SearchPlaceResponse and LbsResponse parse; and the cashier and help pages
 * (/api.backend.example/..., /img.*.example/...), a plain HTML page each. Payment is not taken.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OutsideHandler implements HttpHandler {
    /** AppointmentType names by their desc, the keyword the dating place search sends. */
    static final String[][] TYPES = {{"SPORTS", "运动"}, {"NIGHTCLUB", "泡吧"}, {"ON_VACATION", "度假"},
            {"SHOW", "演出展览"}, {"HEALTH_CARE", "美容养生"}, {"EXCITE", "刺激冒险"}, {"OTHER", "其他"},
            {"DELICACY", "美食"}, {"MOVIE", "电影"}, {"SHOPPING", "逛街"}, {"PLAY", "游玩"}, {"SING", "唱歌"}};

    private final State state;

    OutsideHandler(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        Object answer;
        synchronized (state) {
            if (path.startsWith("/apis.map.qq.com/ws/place/v1/search")) answer = placeSearch(query);
            else if (path.startsWith("/api.foursquare.com/v2/venues/explore")) answer = venueExplore(query);
            else answer = null;
        }
        if (answer != null) {
            Router.send(ex, 200, "application/json; charset=utf-8", Router.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else {
            Router.send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** keyword, boundary=region(city,0): places of that type or name, in that city when the server knows it. */
    private Object placeSearch(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "");
        String boundary = query.getOrDefault("boundary", "");
        String city = boundary.startsWith("region(") ? boundary.substring(7, Math.max(7, boundary.indexOf(','))) : "";
        boolean knownCity = false;
        for (State.Place p : state.places.values()) knownCity |= !city.isEmpty() && city.contains(p.city);
        List<Object> data = new ArrayList<>();
        for (State.Place p : state.places.values()) {
            boolean matches = p.title.contains(keyword) || p.address.contains(keyword) || typeDesc(p.type).equals(keyword);
            if (matches && (!knownCity || city.contains(p.city))) {
                data.add(Call.o("title", p.title, "address", p.city + p.address,
                        "location", Call.o("lat", p.lat, "lng", p.lng)));
            }
        }
        return Call.o("status", 0, "count", data.size(), "data", data);
    }

    /** ll=lat,lng: the places within 50 km, nearest first, with their distance in metres. */
    private Object venueExplore(Map<String, String> query) {
        String[] ll = query.getOrDefault("ll", "").split(",");
        List<Map<String, Object>> items = new ArrayList<>();
        if (ll.length == 2) {
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            for (State.Place p : state.places.values()) {
                int metres = (int) (Views.km(lat, lng, p.lat, p.lng) * 1000);
                if (metres <= 50_000) {
                    items.add(Call.o("venue", Call.o("name", p.title, "location",
                            Call.o("address", p.address, "lat", p.lat, "lng", p.lng, "distance", metres))));
                }
            }
        }
        items.sort((a, b) -> Integer.compare(distance(a), distance(b)));
        return Call.o("result", Call.o("groups", List.of(Call.o("items", items))));
    }

    @SuppressWarnings("unchecked")
    private static int distance(Map<String, Object> item) {
        Map<String, Object> venue = (Map<String, Object>) item.get("venue");
        return (Integer) ((Map<String, Object>) venue.get("location")).get("distance");
    }

    static String typeDesc(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        return type;
    }

    private static String page(String path) {
        String title = path.startsWith("/api.backend.example") ? "Payment" : "Help";
        String text = title.equals("Payment")
                ? "Payment is not available on this test server. Nothing was charged and your account is unchanged."
                : "Help page " + path.substring(path.lastIndexOf('/') + 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
