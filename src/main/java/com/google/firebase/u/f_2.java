package com.google.firebase.u;

import kotlin.KotlinVersion;

public abstract class f_2 {

  /**
   * Returns null instead of throwing when KotlinVersion cannot be loaded at runtime.
   */
  public static String a() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
