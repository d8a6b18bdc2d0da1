/*
 * Four heartbeat kinds, each holding a fixed code from 0 to 3.
 */
package com.google.firebase.heartbeatinfo;

public enum HeartBeat {
  NONE(0),
  SDK(1),
  GLOBAL(2),
  COMBINED(3);

  private final int code;

  HeartBeat(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
