package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements g {

  /**
   * Threads get a fixed name so this executor's work can be told apart from other threads in a
   * dump.
   */
  private static final ThreadFactory a =
      (Runnable r) -> new Thread(r, "heartbeat-information-executor");

  private Provider<h> b;
  private final Set<e_2> c;
  private final Executor d;

  private d_2(final Context context, Set<e_2> heartBeatInfos) {
    // No core threads and at most one worker: an idle worker exits after 30 seconds. The unbounded
    // queue means tasks wait in line and are never rejected.
    this(
        new Lazy<>(() -> h.a(context)),
        heartBeatInfos,
        new ThreadPoolExecutor(
            0,
            1,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            a
        )
    );
  }

  d_2(
      Provider<h> storageProvider,
      Set<e_2> heartBeatInfos,
      Executor executor) {
    this.b = storageProvider;
    this.c = heartBeatInfos;
    this.d = executor;
  }

  public static Component<g> b() {
    Component<g> r = Component.builder(g.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.setOf(e_2.class))
        .factory(
            (container) ->
                new d_2(
                    container.get(Context.class),
                    container.setOf(e_2.class))
        )
        .build();
    return r;
  }

  @Override
  public f_2 a(String sdk) {
    // One timestamp is read and passed to both checks, so both decisions refer to the same moment.
    long millis = System.currentTimeMillis();
    boolean shouldSendSdkHeartBeat = b.get().d(sdk, millis);
    boolean shouldSendGlobalHeartBeat = b.get().c(millis);

    // If both checks are true the result is COMBINED. If only the global check is true it is
    // GLOBAL, if only the sdk check is true it is SDK, and otherwise NONE.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return f_2.COMBINED;
    } else if (shouldSendGlobalHeartBeat) {
      return f_2.GLOBAL;
    } else if (shouldSendSdkHeartBeat) {
      return f_2.SDK;
    }
    return f_2.NONE;
  }
}
