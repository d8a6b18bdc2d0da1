package com.google.firebase.heartbeatinfo;

/**
 * A component that consumes heartbeats; the heartbeat component asks the container for the set of
 * them.
 */
public interface HeartBeatConsumer {
}
