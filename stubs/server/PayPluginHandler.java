package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the BrineTec pay plugin's server (a billing service), mounted by the stand-in server
 * at the path prefix "/brinetec/" (the plugin posts to /brinetec/gateway and /brinetec/sms; the
 * system property api.base.url points the plugin at this machine, e.g.
 * -Dapi.base.url=http://127.0.0.1:8080).
 *
 * It reads the plugin's form requests by tradeId: getPluginKeys (KeyMd5 = the MD5 of the plugin's
 * keys file) answers the keys file's text (CommPKey, CommPKeyIndex) and its MD5 when they differ;
 * APIPayInit (OrderInfo in Base64, CommDesKey =
 * the session's 3DES key RSA-encrypted with the public key below) opens a session (JSESSIONID
 * cookie) with an order id and token; sendSmsForSessionJSON, pwdItfPay, queryTrade and
 * exitSession need that session. Answers are JSON, 3DES-encrypted with the session key and
 * Base64-encoded; plain JSON when there is no session key. Nothing is ever paid: pay and trade
 * query answer Status "01" (pending, not paid).
 */
public final class PayPluginHandler implements HttpHandler {
  public static final String PATH = "/brinetec/";
  /** The index the plugin's keys file gives with the public key (CommPKeyIndex). */
  public static final String KEY_INDEX = "1";
  private static final KeyPair KEYS = newKeyPair();
  /** The plugin's keys file as this server hands it out, and its MD5 (hex). */
  private static final String KEYS_FILE = "{\"CommPKey\":\"" + publicKey() + "\",\"CommPKeyIndex\":\"" + KEY_INDEX + "\"}";
  private static final String KEYS_MD5 = md5(KEYS_FILE);

  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final AtomicLong orderNumbers = new AtomicLong(System.currentTimeMillis());

  private static final class Session {
    String commKey;
    String orderId;
    String token;
  }

  private static KeyPair newKeyPair() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(1024);
      return generator.generateKeyPair();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The public key (X.509, Base64) that belongs in the plugin's keys file as CommPKey. */
  public static String publicKey() {
    return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    Map<String, String> form = readForm(exchange);
    String sessionId = cookie(exchange, "JSESSIONID");
    Session session = sessionId == null ? null : sessions.get(sessionId);
    String tradeId = form.get("tradeId");
    JsonObject answer;
    if ("getPluginKeys".equals(tradeId)) {
      answer = answer("0000", "密钥已是最新");
      if (!KEYS_MD5.equals(form.get("KeyMd5"))) {
        answer.addProperty("Keys", KEYS_FILE);
        answer.addProperty("KeyMd5", KEYS_MD5);
      }
    } else if ("APIPayInit".equals(tradeId)) {
      session = new Session();
      session.commKey = rsaDecrypt(form.get("CommDesKey"));
      String orderInfo = decodeBase64(form.get("OrderInfo"));
      if (session.commKey == null || session.commKey.getBytes(StandardCharsets.UTF_8).length != 24) {
        session = null;
        answer = answer("1101", "通讯密钥无效");
      } else if (orderInfo == null || orderInfo.isEmpty()) {
        answer = answer("1102", "订单信息无效");
      } else {
        sessionId = UUID.randomUUID().toString().replace("-", "");
        session.orderId = "BT" + orderNumbers.incrementAndGet();
        session.token = UUID.randomUUID().toString();
        sessions.put(sessionId, session);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
        answer = answer("0000", "初始化成功");
        answer.addProperty("OrderId", session.orderId);
        answer.addProperty("Token", session.token);
      }
    } else if (session == null) {
      answer = answer("9001", "会话已失效");
    } else if ("sendSmsForSessionJSON".equals(tradeId)) {
      answer = answer("0000", "验证码已发送");
    } else if ("pwdItfPay".equals(tradeId) || "queryTrade".equals(tradeId)) {
      if (!session.orderId.equals(form.get("OrderId"))
          || ("queryTrade".equals(tradeId) && !session.token.equals(form.get("Token")))) {
        answer = answer("1201", "订单不存在");
      } else {
        answer = answer("0000", "交易未支付");
        answer.addProperty("OrderId", session.orderId);
        answer.addProperty("Status", "01");
      }
    } else if ("exitSession".equals(tradeId)) {
      sessions.remove(sessionId);
      answer = answer("0000", "会话已退出");
    } else {
      answer = answer("9004", "未知交易");
    }
    String body = answer.toString();
    if (session != null && session.commKey != null) {
      body = desEncrypt(session.commKey, body);
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static JsonObject answer(String respCode, String respDesc) {
    JsonObject answer = new JsonObject();
    answer.addProperty("respCode", respCode);
    answer.addProperty("respDesc", respDesc);
    return answer;
  }

  private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try (InputStream in = exchange.getRequestBody()) {
      byte[] chunk = new byte[4096];
      for (int n; (n = in.read(chunk)) > 0; ) {
        buffer.write(chunk, 0, n);
      }
    }
    String text = buffer.toString("UTF-8");
    if (exchange.getRequestURI().getRawQuery() != null) {
      text = exchange.getRequestURI().getRawQuery() + "&" + text;
    }
    Map<String, String> form = new HashMap<>();
    for (String pair : text.split("&")) {
      int equals = pair.indexOf('=');
      if (equals > 0) {
        form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
      }
    }
    return form;
  }

  private static String cookie(HttpExchange exchange, String name) {
    String header = exchange.getRequestHeaders().getFirst("Cookie");
    if (header != null) {
      for (String part : header.split(";")) {
        String[] pair = part.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals(name)) {
          return pair[1];
        }
      }
    }
    return null;
  }

  private static String md5(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String decodeBase64(String text) {
    try {
      return text == null ? null : new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static String rsaDecrypt(String text) {
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
      return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return null;
    }
  }

  private static String desEncrypt(String key, String text) {
    try {
      Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
      return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
