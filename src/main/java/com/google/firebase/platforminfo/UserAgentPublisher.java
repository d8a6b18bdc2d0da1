package com.google.firebase.platforminfo;

/** Publishes the user agent built from the registered library versions. */
public interface UserAgentPublisher {

  String getUserAgent();
}
