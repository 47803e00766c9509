package com.brinetec.android.plugin;

import com.evnovo.abroad.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.brinetec.android.plugin.config.AppState;
import com.brinetec.android.plugin.config.SessionConfig;
import com.brinetec.android.plugin.crypto.Codec;
import com.brinetec.android.plugin.crypto.DesCipher;
import com.brinetec.android.plugin.crypto.RsaCipher;
import com.brinetec.android.plugin.device.FileUtils;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.PayPluginHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPluginTest {
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    Phone.server(); // the stand-in server, which mounts PayPluginHandler
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Runs a payment through the plugin, with its keys and MD5 files in the app's files, and returns {result, errCode, errMsg} of its callback. */
  private String[] pay() throws Exception {
    AppState.keyFilePath = new File(activity.getFilesDir(), "brinetec_plugin_keys.js").getPath();
    AppState.keyMd5FilePath = new File(activity.getFilesDir(), "brinetec_plugin_key_md5").getPath();
    SessionConfig.init(activity);
    Map<String, Object> params = new HashMap<>();
    params.put("Environment", "01");
    params.put("upPay.Req", "{\"MerchOrderId\":\"M100\",\"Mobile\":\"13800000000\"}");
    final String[][] reported = new String[1][];
    new PayPlugin(activity, params, (result, errCode, errMsg) -> reported[0] = new String[] { result, errCode, errMsg }).pay();
    long deadline = System.currentTimeMillis() + 20000;
    while (reported[0] == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return reported[0];
  }

  @Test
  public void payFetchesTheKeysThenRoundTripReportsUnpaid() throws Exception {
    String[] reported = pay();
    assertNull(reported[1]);
    JSONObject result = new JSONObject(reported[0]);
    assertEquals("0000", result.getString("respCode"));
    assertEquals("01", result.getString("Status"));
    assertEquals(PayPluginHandler.publicKey(), new JSONObject(new String(FileUtils.readBytes(AppState.keyFilePath), "utf-8")).getString("CommPKey"));
  }

  @Test
  public void aSpoiltKeysFileWithACurrentMd5IsNotReplacedAndTheServerRefuses() throws Exception {
    pay();
    FileUtils.writeBytes(AppState.keyFilePath, "{}".getBytes("utf-8"));
    String[] reported = pay();
    assertNull(reported[1]);
    assertEquals("1101", new JSONObject(reported[0]).getString("respCode"));
  }

  @Test
  public void ciphersRoundTripThroughCodec() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(1024);
    KeyPair pair = generator.generateKeyPair();
    String publicKey = Codec.encode(pair.getPublic().getEncoded());
    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
    String pem = "-----BEGIN PUBLIC KEY-----\n" + publicKey + "\n-----END PUBLIC KEY-----";
    assertEquals("session-key", new String(rsa.doFinal(Codec.decode(RsaCipher.rsaEncryptText(pem, "session-key")))));
    assertEquals("order", new String(rsa.doFinal(Codec.decode(RsaCipher.rsaEncrypt("order".getBytes(), publicKey)))));

    byte[] key = "0123456789abcdefghijklmn".getBytes();
    String sealed = Codec.encode(DesCipher.desEncrypt(key, "answer".getBytes()));
    assertArrayEquals("answer".getBytes(), DesCipher.desDecrypt(key, Codec.decode(sealed)));
    assertNull(DesCipher.desDecrypt("short".getBytes(), Codec.decode(sealed)));
  }
}
