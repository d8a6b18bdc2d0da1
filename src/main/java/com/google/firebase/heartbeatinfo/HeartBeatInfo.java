/*
 * Declares one lookup: the HeartBeat value for a given sdk string.
 */
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {

  HeartBeat getHeartBeatCode(String sdk);
}
