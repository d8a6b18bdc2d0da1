package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each sdk's heartbeat, and the global one, was last sent, so that each is sent at
 * most once a day.
 */
class HeartBeatInfoStorage {

  private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
  private static final String GLOBAL = "fire-global";

  private final SharedPreferences preferences;

  private HeartBeatInfoStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  static HeartBeatInfoStorage create(Context context) {
    return new HeartBeatInfoStorage(context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
  }

  /** Whether the sdk's heartbeat is due at millis; if so, it is recorded as sent then. */
  synchronized boolean shouldSendSdkHeartBeat(String sdk, long millis) {
    if (millis - preferences.getLong(sdk, Long.MIN_VALUE / 2) < ONE_DAY_MILLIS) {
      return false;
    }
    preferences.edit().putLong(sdk, millis).apply();
    return true;
  }

  /** Whether the global heartbeat is due at millis; if so, it is recorded as sent then. */
  synchronized boolean shouldSendGlobalHeartBeat(long millis) {
    return shouldSendSdkHeartBeat(GLOBAL, millis);
  }
}
