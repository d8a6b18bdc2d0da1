package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String libraryUserAgent;
  private final GlobalLibraryVersionRegistrar globalRegistrar;

  DefaultUserAgentPublisher(
      Set<LibraryVersion> libraries,
      GlobalLibraryVersionRegistrar registrar) {
    this.libraryUserAgent = toUserAgent(libraries);
    this.globalRegistrar = registrar;
  }

  public static Component<UserAgentPublisher> component() {
    return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class))
        .factory((container) -> new DefaultUserAgentPublisher(
            container.setOf(LibraryVersion.class),
            GlobalLibraryVersionRegistrar.getInstance()
        ))
        .build();
  }

  /**
   * Each entry becomes getLibraryName() + '/' + getVersion(), and entries are separated by a single
   * space with no trailing space. Two entries give "x/1 y/2", and an empty set gives "".
   */
  private static String toUserAgent(Set<LibraryVersion> libraries) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext(); ) {
      LibraryVersion library = iterator.next();
      sb.append(library.getLibraryName()).append('/').append(library.getVersion());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String getUserAgent() {
    // The constructor-time string is fixed. The entries from the global registrar are joined again
    // on every call and appended after one space.
    return globalRegistrar.getRegisteredVersions().isEmpty()
        ? libraryUserAgent
        : libraryUserAgent + ' ' + toUserAgent(globalRegistrar.getRegisteredVersions());
  }
}
