package com.google.firebase.r;

public interface g {

  /**
   * Returns NONE, SDK, GLOBAL or COMBINED for the given sdk name.
   */
  f_2 a(String sdk);
}
