package com.google.firebase.r;

/**
 * Codes run from 0 to 3. COMBINED's 3 equals SDK's 1 plus GLOBAL's 2.
 */
public enum f_2 {
  NONE(0),
  SDK(1),
  GLOBAL(2),
  COMBINED(3);

  private final int p;

  f_2(int code) {
    this.p = code;
  }

  public int a() {
    return p;
  }
}
