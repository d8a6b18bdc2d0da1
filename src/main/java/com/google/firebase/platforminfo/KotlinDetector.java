package com.google.firebase.platforminfo;

import kotlin.KotlinVersion;

public abstract class KotlinDetector {

  /**
   * Returns null instead of throwing when KotlinVersion cannot be loaded at runtime.
   */
  public static String detectVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
