package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.d0;
import com.google.firebase.components.o;

public abstract class h {

  public interface a_2<TSource> {

    String a(TSource source);
  }

  public static o<?> a(final String name, final String version) {
    return o.g(g.a(name, version), g.class);
  }

  /**
   * The extractor runs with the container's Context, so the second value can depend on runtime
   * state. Use a(...) when the version is fixed.
   */
  public static o<?> b(
      final String name, final a_2<Context> extractor) {
    return o.h(g.class)
        .b(d0.i(Context.class))
        .e(
            (c) -> g.a(name, extractor.a(c.a(Context.class)))
        )
        .c();
  }
}
