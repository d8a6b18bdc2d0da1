/*
 * Checks the RNCrypto native module's two signing helpers against values the test computes itself
 * or checks by shape. JUnit makes a new instance for each test, so the field starts the app again
 * for each one.
 */
package com.obvara.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dramevex.rewind.JsReply;
import com.dramevex.rewind.StartTest;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class RNCryptoTest {
    private final RNCrypto crypto = (RNCrypto) StartTest.startApp().getNativeModules().get("RNCrypto");

    @Test
    public void tencentSignatureIsBase64HmacSha1() throws Exception {
        JsReply reply = new JsReply();
        crypto.tencentSignature("GETcvm.api.qcloud.com/v2/index.php?Action=Test", reply);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_TENCENT_API_SECRET_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The expected value is HMAC-SHA1 of the same UTF-8 string, keyed with the same key string
        // and encoded as standard Base64.
        String expected = Base64.getEncoder().encodeToString(
                mac.doFinal("GETcvm.api.qcloud.com/v2/index.php?Action=Test".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Map.of("signature", expected), ((ReadableMap) reply.await().value).toHashMap());
    }

    @Test
    public void weapiGivesParamsAndEncryptedKey() throws Exception {
        JsReply reply = new JsReply();
        crypto.weapi("{\"ids\":[1]}", reply);
        Map<String, Object> result = ((ReadableMap) reply.await().value).toHashMap();
        // Decoding throws if params is not valid Base64, which fails the test.
        assertNotNull(Base64.getDecoder().decode((String) result.get("params")));
        // Exactly 256 lowercase hex digits, that is 128 bytes.
        assertTrue(((String) result.get("encSecKey")).matches("[0-9a-f]{256}"));
    }
}
