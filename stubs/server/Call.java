/*
 * Stand-in for the app's backend (not the real service): one API request as the handlers see it:
 * the JSON body, the path parameters, the caller (from the Authorization header) and the base URL
 * the app reached this server at, plus the shared helpers for paging, user lookup and JSON.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final int PAGE_SIZE = 20;
    /** The app's ApiException codes (exception/ApiException.kt). */
    static final int INFO = 3, TOKEN_EXPIRED = 4, ACCOUNT_LOCKED = 5, NEED_UPGRADE_TO_HIDDEN_JOIN_DATE = 8, PROFILE_OUT_OF_DATE = 9;

    final State state;
    final JsonObject body;
    final Map<String, String> path;
    final String base, token;

    Call(State state, JsonObject body, Map<String, String> path, String base, String token) {
        this.state = state;
        this.body = body;
        this.path = path;
        this.base = base;
        this.token = token;
    }

    /** The caller, whose flagged profile answers "profile out of date" until it is edited. */
    State.User me() {
        State.User u = account();
        if (u.violating) throw new ApiError(PROFILE_OUT_OF_DATE, "Your profile breaks the rules, please edit it");
        return u;
    }

    /** The caller; an unknown or expired token answers the app's "token expired" code, a locked account "locked". */
    State.User account() {
        State.User u = state.byToken(token);
        if (u == null) throw new ApiError(TOKEN_EXPIRED, "Login expired, please log in again");
        if (u.locked) throw new ApiError(ACCOUNT_LOCKED, "This account is locked");
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    State.User meOrNull() {
        return state.byToken(token);
    }

    /** The user named by the path parameter or body field, who must exist. */
    State.User other(String uid) {
        State.User u = state.user(uid);
        if (u == null) throw new ApiError(INFO, "No such user");
        return u;
    }

    String str(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    Integer integer(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    Double dbl(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    Boolean bool(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    JsonObject obj(String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    JsonArray arr(String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    String required(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(INFO, name + " is required");
        return v.trim();
    }

    /** The page the request's pageNumber (PagerRequest, first page 0) asks for. */
    <T> List<T> page(List<T> all) {
        Integer n = integer("pageNumber");
        int from = (n == null ? 0 : n) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The URL a stored object key is served back at. */
    String url(String key) {
        if (key == null) return null;
        return key.startsWith("http") ? key : base + "/oss/" + State.key(key);
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static Map<String, Object> o(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static ApiError info(String message) {
        return new ApiError(INFO, message);
    }
}

/** A non-zero status with its message in the HttpResult envelope. */
final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
