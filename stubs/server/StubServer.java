/*
 * Stand-in for the app's backend and the outside hosts it calls (not the real services): one
 * JDK HTTP server on this machine. The API (sdk/http/ApiService.kt) is served at the root, OSS
 * uploads and files under /oss/, and each other outside host under a path prefix of its own name
 * (/api.downloads.example/, /apis.map.qq.com/, /api.foursquare.com/, /api.backend.example/,
 * /img.helpcenter.example/, /img.example/, /img.app.example/, /img.site.example/, /brinetec/).
 * The app is pointed here with -Dapi.base.url=<the URL start() returns>.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServer {
    private static HttpServer server;
    private static State state;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + url + " (run the app with -Dapi.base.url=" + url + ")");
    }

    /** Starts a fresh server (empty state) on the port (0 = a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        state = new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FileHandler files = new FileHandler(state);
        Router api = new Router(state, files);
        AccountApi.register(api);
        ProfileApi.register(api);
        MomentApi.register(api);
        DatingApi.register(api);
        ChatApi.register(api);
        GiftApi.register(api);
        server.createContext("/", api);
        server.createContext(FileHandler.OSS, files);
        server.createContext(FileHandler.DOWNLOADS, files);
        OutsideHandler outside = new OutsideHandler(state);
        for (String host : new String[]{"apis.map.qq.com", "api.foursquare.com", "api.backend.example",
                "img.helpcenter.example", "img.example", "img.app.example", "img.site.example"}) {
            server.createContext("/" + host + "/", outside);
        }
        server.createContext("/brinetec/", new PayPluginHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The running server's state, for tests (grantVip, addCoins, approveVerification...). */
    public static synchronized State state() {
        return state;
    }
}
