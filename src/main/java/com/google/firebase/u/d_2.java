package com.google.firebase.u;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {

  private final String a;
  private final e_2 b;

  d_2(
      Set<g> libraries,
      e_2 registrar) {
    this.a = d(libraries);
    this.b = registrar;
  }

  public static Component<i> b() {
    Component<i> r = Component.builder(i.class).add(Dependency.setOf(g.class))
        .factory((container) -> new d_2(
            container.setOf(g.class),
            e_2.a()
        ))
        .build();
    return r;
  }

  /**
   * Each entry becomes b() + '/' + c(), and entries are separated by a single space with no
   * trailing space. Two entries give "x/1 y/2", and an empty set gives "".
   */
  private static String d(Set<g> libraries) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<g> iterator = libraries.iterator(); iterator.hasNext(); ) {
      g library = iterator.next();
      sb.append(library.b()).append('/').append(library.c());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String a() {
    // The constructor-time string is fixed. The entries from b.b() are joined again on every call
    // and appended after one space.
    return b.b().isEmpty()
        ? a
        : a + ' ' + d(b.b());
  }
}
