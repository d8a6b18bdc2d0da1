package com.google.firebase.u;

/** A library's name and version, as it goes into the user agent. */
public final class g {

  private final String a;
  private final String b;

  private g(String name, String version) {
    this.a = name;
    this.b = version;
  }

  public static g a(String name, String version) {
    return new g(name, version);
  }

  public String b() {
    return a;
  }

  public String c() {
    return b;
  }
}
