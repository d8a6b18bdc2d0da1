package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public abstract class h {

  public interface a_2<TSource> {

    String a(TSource source);
  }

  public static Component<?> a(final String name, final String version) {
    return Component.intoSet(g.a(name, version), g.class);
  }

  /**
   * The extractor runs with the container's Context, so the second value can depend on runtime
   * state. Use a(...) when the version is fixed.
   */
  public static Component<?> b(
      final String name, final a_2<Context> extractor) {
    return Component.intoSetBuilder(g.class)
        .add(Dependency.required(Context.class))
        .factory(
            (c) -> g.a(name, extractor.a(c.get(Context.class)))
        )
        .build();
  }
}
