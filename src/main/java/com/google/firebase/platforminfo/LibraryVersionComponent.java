package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponent {

  public interface VersionExtractor<TSource> {

    String extract(TSource source);
  }

  public static Component<?> create(final String name, final String version) {
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  /**
   * The extractor runs with the container's Context, so the second value can depend on runtime
   * state. Use create(...) when the version is fixed.
   */
  public static Component<?> fromContext(
      final String name, final VersionExtractor<Context> extractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            (c) -> LibraryVersion.create(name, extractor.extract(c.get(Context.class)))
        )
        .build();
  }
}
