/*
 * Reports one constant, language, to JavaScript and lets JavaScript store a preferred language
 * code. getConstants uses the code saved in the current activity's private preferences when there
 * is one. Otherwise it derives a value such as en_US or pt_BR from the device locale.
 * setLanguageCode writes the saved code that getConstants reads back.
 */
package com.obvara.language;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class RNLanguageModule extends ReactContextBaseJavaModule {
  public RNLanguageModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }
  @Override
  public String getName() {
    return "RNLanguage";
  }

  private Locale getLocale() {
    Configuration config = getReactApplicationContext().getResources().getConfiguration();
    // Below API 24 the single locale field is read; from API 24 on, the first entry of the locale
    // list is used.
    return Build.VERSION.SDK_INT < 24 ? config.locale : config.getLocales().get(0);
  }

  private String getLanguageCode(Locale locale) {
    String langCode;
    // Older language codes that Locale.getLanguage can return (in, iw, ji) become id, he and yi;
    // every other code passes through unchanged.
    switch (locale.getLanguage()) {
      case "in":
        langCode = "id";
        break;
      case "iw":
        langCode = "he";
        break;
      case "ji":
        langCode = "yi";
        break;
      default:
        langCode = locale.getLanguage();
    }
    return langCode;
  }

  private String getCountryCode(Locale locale) {
    try {
      String country = locale.getCountry();
      // The numeric region 419 is reported as UN, and an empty country becomes null so no suffix
      // is added.
      if ("419".equals(country)) {
        return "UN";
      }
      return "".equals(country) ? null : country;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private String getCurrentLanguage() {
    Locale locale = getLocale();
    String defaultLang = getLanguageCode(locale);
    String country = getCountryCode(locale);
    // Any English locale yields en_US whatever its country; fr with CA gives fr_CA, and de with no
    // country gives de.
    return ("en".equals(defaultLang)) ? "en_US" : country == null ? defaultLang : defaultLang + "_" + country;
  }

  private String getPrefLanguageCode() {
    try {
      Activity activity = getReactApplicationContext().getCurrentActivity();
      Objects.requireNonNull(activity);
      SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        // "null" is the default when nothing was saved; a real null returns only when there is no
        // current activity.
        return pref.getString("code", "null");
    } catch (NullPointerException e) {
       e.printStackTrace();
    }
    return null;
  }

  private void setPrefLanguageCode(String code) {
    try {
      Activity activity = getReactApplicationContext().getCurrentActivity();
      Objects.requireNonNull(activity);
      SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("code", code);
      editor.apply();
    } catch (NullPointerException e) {
      e.printStackTrace();
      Log.d("FALSE", "setPrefLanguageCode: 404");
    }
  }

  @Override
  public Map<String, Object> getConstants() {
    HashMap<String, Object> constants = new HashMap<>();
    String lang = getCurrentLanguage();
    String pCode = getPrefLanguageCode();
    // A saved code wins unless it is null or the literal string "null".
    constants.put("language", (pCode != null && !"null".equals(pCode) ? pCode : lang));
    return constants;
  }

  @ReactMethod
  public void setLanguageCode(String code, Promise promise) {
    setPrefLanguageCode(code);
    // Resolves "200" even when there was no activity and nothing was saved.
    promise.resolve("200");
  }
}
