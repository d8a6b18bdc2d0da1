/*
 * Exposes two promise-based methods to JavaScript, each running its work on a newly started
 * thread. tencentSignature computes an HMAC-SHA1 of the text under a fixed key and resolves a map
 * holding the Base64 signature. weapi draws a random 16-character key and AES-CBC encrypts the
 * text twice, first under the fixed nonce and then under the random key. It also encrypts the
 * reversed random key with RSA using the fixed modulus and exponent, and resolves both results.
 * Null text rejects the promise, and a failed encryption resolves a map that lacks the failed
 * entries.
 */
package com.obvara.crypto;

import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RNCrypto extends ReactContextBaseJavaModule {
  /**
   * Holds the most recently started worker thread; each call overwrites it, and the worker sets it
   * back to null after resolving.
   */
  private Thread mThread;
  /**
   * Hex public exponent, which parses to 65537 in rsaEncrypt.
   */
  private static final String pubKey = "010001";
  private static final String modulus = "00e0b509f6259df8642dbc35662901477df22677ec152b5ff68ace615bb7b725152b3ab17a876aea8a5aa76d2e417629ec4ee341f56135fccf695280104e0312ecbda92557c93870114af6c9d05c4f7f0c3685b7a46bee255932575cce10b424d813cfe4875d3e82047b97ddef52741d546b8e289dc6935b3ece0462db0a22b8e7";
  private static final String nonce = "0CoJUm6Qyw8W8jud";
  private static final String tencentAPISecretKey = "YOUR_TENCENT_API_SECRET_KEY";

  // AES Encrypt with CBC
  private static final String ivParameter = "0102030405060708";

  /**
   * Encrypts the default-charset bytes of str with AES/CBC/PKCS5Padding under the key's bytes and
   * the fixed IV, returning Base64 with no line breaks. A 16-character ASCII key, such as the
   * nonce or a getSecKey result, gives AES-128. Any exception, including a key of the wrong length
   * or a null argument, returns null.
   */
  private String aesCBC(String str, String key) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      byte[] keyBytes = key.getBytes();
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivParameter.getBytes()));
      byte[] byteEncrypt = cipher.doFinal(str.getBytes());
      return toBase64(byteEncrypt);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  // Tencent API signature with HMAC-SHA1
  private String hmacSHA1(String data) {

    try {
      SecretKeySpec sk = new SecretKeySpec(tencentAPISecretKey.getBytes(), "HmacSHA1");
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(sk);
      // The MAC covers the default-charset bytes of data; the 20-byte SHA-1 result becomes 28
      // Base64 characters.
      byte[] result = mac.doFinal(data.getBytes());
      return toBase64(result);
    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Picks 16 characters independently from the 62 letters and digits using SecureRandom, so the
   * key is 16 ASCII bytes as aesCBC needs.
   */
  private String getSecKey() {
    String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    StringBuilder sb = new StringBuilder();
    Random random = new SecureRandom();
    for (int i = 0; i < 16; i++) {
      int number = random.nextInt(base.length());
      sb.append(base.charAt(number));
    }
    return sb.toString();
  }

  private String reverse(String text) {
    return new StringBuilder(text).reverse().toString();
  }

  // RSA Encrypt
  private String rsaEncrypt(String seckey) {
    // The key's characters are reversed before encoding, so "abc" would become "cba"; the bytes
    // are then read as one big-endian hex number.
    String processingText = reverse(seckey);
    String hexText = toHex(processingText.getBytes());
    BigInteger n = new BigInteger(modulus, 16); // parse the hex modulus
    BigInteger e = new BigInteger(pubKey, 16);
    BigInteger text = new BigInteger(hexText, 16);
    // Computes text^e mod n; toString(16) drops leading zeros, so zfill restores the fixed width.
    BigInteger rs = text.modPow(e, n);
    return zfill(rs.toString(16));
  }

  // Conversion Equipment
  private static String toBase64(byte[] binaryData) {
    return Base64.encodeToString(binaryData, Base64.NO_WRAP);
  }

  /**
   * Formats each byte with %x; for the letters and digits passed here each byte lies in 0x30–0x7a
   * and gives exactly two hex digits.
   */
  private static String toHex(byte[] binaryData) {
    StringBuilder sb = new StringBuilder();
    for (byte binaryDatum : binaryData) {
      sb.append(String.format("%x", binaryDatum));
    }
    return sb.toString();
  }

  // Left-pads the hex string with zeros to 256 characters
  private String zfill(String hexString) {
    try {
      StringBuilder sb = new StringBuilder(hexString);
      // A 250-digit input gets six zeros inserted at the front, while input of 256 or more digits
      // comes back unchanged.
      while (sb.length() < 256) {
        sb.insert(0, "0");
      }
      return sb.toString();
    } catch (NullPointerException e) {
      e.printStackTrace();
      return "";
    }
  }

  public RNCrypto(ReactApplicationContext reactContext) {
    super(reactContext);
  }
  /**
   * JavaScript looks up this module by the name returned here.
   */
  @Override
  public String getName() {
    return "RNCrypto";
  }

  @ReactMethod
  public void tencentSignature(String text, final Promise promise) {
    // The null check runs inside the thread, so even a rejection arrives asynchronously.
    mThread = new Thread() {
      @Override
      public void run() {
        if (text == null) {
          promise.reject("error", "text is null");
          return;
        }
        WritableMap params = Arguments.createMap();
        String signature = hmacSHA1(text);
        if (signature != null) {
          params.putString("signature", signature);
        }
        // Resolves even when hmacSHA1 returned null, giving an empty map.
        promise.resolve(params);
        mThread = null;
      }
    };
    mThread.start();
  }

  @ReactMethod
  public void weapi(String text, final Promise promise) {
    mThread = new Thread() {
      @Override
      public void run() {
        if (text == null) {
          promise.reject("error", "text is null");
          return;
        }
        WritableMap params = Arguments.createMap();
        // One fresh key per call, used both as the outer AES key and as the RSA-encrypted value.
        String seckey = getSecKey();
        // If the inner encryption returns null, the outer call fails inside its own try and also
        // returns null, so neither entry is put.
        String params_aes = aesCBC(aesCBC(text, nonce), seckey);
        String encseckey = rsaEncrypt(seckey);
        if (params_aes != null) {
          params.putString("params", params_aes);
          params.putString("encSecKey", encseckey);
        }
        promise.resolve(params);
        mThread = null;
      }
    };
    mThread.start();
  }
}
