/*
 * Stand-in for the app's backend (not the real service): matches "METHOD path" of the app's
 * ApiService (Retrofit paths, {name} parameters) to a handler and answers in the app's HttpResult
 * envelope {"status", "data", "msg"} (status 0 = success). A PUT that no route takes is an OSS
 * upload to a host name the OSS SDK addresses without the bucket in the path.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    interface Handler {
        Object handle(Call c);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final State state;
    private final FileHandler files;

    Router(State state, FileHandler files) {
        this.state = state;
        this.files = files;
    }

    void get(String path, Handler h) { routes.add(new Route("GET", path, h)); }

    void post(String path, Handler h) { routes.add(new Route("POST", path, h)); }

    void put(String path, Handler h) { routes.add(new Route("PUT", path, h)); }

    void delete(String path, Handler h) { routes.add(new Route("DELETE", path, h)); }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().replaceFirst("^/", "").split("/");
        for (Route r : routes) {
            Map<String, String> params = r.match(method, path);
            if (params != null) {
                answer(ex, r.handler, params);
                return;
            }
        }
        if ("PUT".equals(method)) files.handle(ex);
        else send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
    }

    private void answer(HttpExchange ex, Handler handler, Map<String, String> params) throws IOException {
        JsonObject body = readJson(ex.getRequestBody());
        String host = ex.getRequestHeaders().getFirst("Host");
        Call c = new Call(state, body, params, "http://" + host, ex.getRequestHeaders().getFirst("Authorization"));
        Map<String, Object> envelope;
        synchronized (state) {
            try {
                envelope = Call.o("status", 0, "data", handler.handle(c));
            } catch (ApiError e) {
                envelope = Call.o("status", e.status, "msg", e.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return new JsonParser().parse(text).getAsJsonObject();
        return new JsonObject();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }
}
