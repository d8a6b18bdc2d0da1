package com.google.firebase.u;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The library versions registered for the whole process, outside any container. b() is the
 * live set, in the order of registration.
 */
public class e_2 {

  private static final e_2 INSTANCE = new e_2();

  private final Set<g> a = new CopyOnWriteArraySet<>();

  public static e_2 a() {
    return INSTANCE;
  }

  public Set<g> b() {
    return a;
  }
}
