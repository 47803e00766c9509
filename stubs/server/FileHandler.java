/*
 * Stand-in for Aliyun OSS and the app's download host (not the real services): takes the OSS
 * SDK's PutObject uploads (PUT /oss/<object key> when the endpoint handed out by ossToken is an IP
 * address, PUT /<object key> for a host name) and serves the stored bytes back by GET
 * /oss/<object key> and /api.downloads.example/<key>. Keys under seed/ that nobody uploaded are
 * the server's own placeholder pictures: one solid colour each, drawn on first request.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

final class FileHandler implements HttpHandler {
    static final String OSS = "/oss/", DOWNLOADS = "/api.downloads.example/";

    private final State state;

    FileHandler(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        String key = path.startsWith(OSS) ? path.substring(OSS.length())
                : path.startsWith(DOWNLOADS) ? State.key(path.substring(DOWNLOADS.length())) : path.substring(1);
        if ("PUT".equals(ex.getRequestMethod())) put(ex, key);
        else get(ex, key);
    }

    private void put(HttpExchange ex, String key) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        synchronized (state) {
            if (state.refuseNextUpload) {
                state.refuseNextUpload = false;
                Router.send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>refused</Message></Error>".getBytes("UTF-8"));
                return;
            }
            state.files.put(key, bytes);
        }
        System.out.println("[oss] stored " + key + " (" + bytes.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", State.newId());
        Router.send(ex, 200, "text/plain", new byte[0]);
    }

    private void get(HttpExchange ex, String key) throws IOException {
        byte[] bytes;
        synchronized (state) {
            bytes = state.files.get(key);
        }
        if (bytes == null && key.startsWith("seed/")) bytes = placeholder(key);
        if (bytes == null) Router.send(ex, 404, "text/plain", ("no such object: " + key).getBytes("UTF-8"));
        else Router.send(ex, 200, contentType(key), bytes);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".aac") || k.endsWith(".m4a")) return "audio/aac";
        if (k.endsWith(".amr")) return "audio/amr";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] placeholder(String key) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
