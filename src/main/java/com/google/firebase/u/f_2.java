package com.google.firebase.u;

import e.b_2;

public abstract class f_2 {

  /**
   * Returns null instead of throwing when b_2 cannot be loaded at runtime.
   */
  public static String a() {
    try {
      return b_2.l.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
