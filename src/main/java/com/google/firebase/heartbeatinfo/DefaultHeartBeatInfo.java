/*
 * Decides which heartbeat to report for an SDK. It asks HeartBeatInfoStorage whether an
 * SDK-specific heartbeat and a global heartbeat are each due at the current time. The storage is
 * created lazily through a Provider on first use. A one-thread background executor that ends when
 * idle is built next to it. component() registers the class, so the component container supplies
 * the Context and the set of HeartBeatConsumer instances.
 */
package com.google.firebase.heartbeatinfo;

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

public class DefaultHeartBeatInfo implements HeartBeatInfo {

  /**
   * Gives the worker thread a fixed name so it can be recognized in thread dumps.
   */
  private static final ThreadFactory THREAD_FACTORY =
      (Runnable r) -> new Thread(r, "heartbeat-information-executor");

  private Provider<HeartBeatInfoStorage> storageProvider;
  private final Set<HeartBeatConsumer> consumers;
  private final Executor backgroundExecutor;

  private DefaultHeartBeatInfo(final Context context, Set<HeartBeatConsumer> consumers) {
    // Lazy delays HeartBeatInfoStorage.create until getHeartBeatCode first calls get(). Core size
    // 0, maximum size 1 and an unbounded queue mean the pool runs at most one thread, which ends
    // after 30 idle seconds.
    this(
        new Lazy<>(() -> HeartBeatInfoStorage.create(context)),
        consumers,
        new ThreadPoolExecutor(
            0,
            1,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY
        )
    );
  }

  /**
   * Package-private. It takes the storage provider, consumers and executor exactly as given, so
   * another caller in the package can supply its own instead of the defaults.
   */
  DefaultHeartBeatInfo(
      Provider<HeartBeatInfoStorage> storageProvider,
      Set<HeartBeatConsumer> consumers,
      Executor executor) {
    this.storageProvider = storageProvider;
    this.consumers = consumers;
    this.backgroundExecutor = executor;
  }

  public static Component<HeartBeatInfo> component() {
    return Component.builder(HeartBeatInfo.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.setOf(HeartBeatConsumer.class))
        .factory(
            (container) ->
                new DefaultHeartBeatInfo(
                    container.get(Context.class),
                    container.setOf(HeartBeatConsumer.class))
        )
        .build();
  }

  @Override
  public HeartBeat getHeartBeatCode(String sdk) {
    // Both checks use one timestamp, so they judge the same moment.
    long millis = System.currentTimeMillis();
    boolean shouldSendSdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(sdk, millis);
    boolean shouldSendGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(millis);

    // If both are due, the result is COMBINED. Otherwise GLOBAL takes precedence over SDK, and if
    // neither is due the result is NONE.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return HeartBeat.COMBINED;
    } else if (shouldSendGlobalHeartBeat) {
      return HeartBeat.GLOBAL;
    } else if (shouldSendSdkHeartBeat) {
      return HeartBeat.SDK;
    }
    return HeartBeat.NONE;
  }
}
