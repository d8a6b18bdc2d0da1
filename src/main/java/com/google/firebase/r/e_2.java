package com.google.firebase.r;

/**
 * A component that consumes heartbeats; the heartbeat component asks the container for the set of
 * them.
 */
public interface e_2 {
}
