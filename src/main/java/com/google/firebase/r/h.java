package com.google.firebase.r;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each sdk's heartbeat, and the global one, was last sent, so that each is sent at
 * most once a day.
 */
class h {

  private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
  private static final String GLOBAL = "fire-global";

  private final SharedPreferences a;

  private h(SharedPreferences preferences) {
    this.a = preferences;
  }

  static h a(Context context) {
    return new h(context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
  }

  /** Whether the sdk's heartbeat is due at millis; if so, it is recorded as sent then. */
  synchronized boolean d(String sdk, long millis) {
    if (millis - a.getLong(sdk, Long.MIN_VALUE / 2) < ONE_DAY_MILLIS) {
      return false;
    }
    a.edit().putLong(sdk, millis).apply();
    return true;
  }

  /** Whether the global heartbeat is due at millis; if so, it is recorded as sent then. */
  synchronized boolean c(long millis) {
    return d(GLOBAL, millis);
  }
}
