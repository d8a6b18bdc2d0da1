package com.google.firebase.u;

/** Publishes the user agent built from the registered library versions. */
public interface i {

  String a();
}
