/*
 * Decides which heartbeats are due for a given SDK id, and registers itself as a component built
 * from a Context and the set of HeartBeatConsumer instances. Storage is reached through a Lazy
 * provider, so HeartBeatInfoStorage.getInstance runs on first use, not at construction.
 * getHeartbeatResult asks storage two questions with one timestamp and folds the two answers into
 * a HeartbeatCode.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.inject.Provider;

import app.heartbeat.HeartbeatInfo;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    /**
     * Gives the executor's worker thread a fixed name.
     */
    private static final ThreadFactory THREAD_FACTORY =
            runnable -> newHeartbeatThread(runnable);
    private final Executor executor;
    private final Set<HeartBeatConsumer> consumers;
    private Provider<HeartBeatInfoStorage> storageProvider;

    private HeartbeatInfoImpl(Context context, Set<HeartBeatConsumer> consumers) {
        // Core size 0 and maximum 1 give at most one thread, created when work arrives and ended
        // after 30 idle seconds; the unbounded queue holds tasks rather than rejecting them.
        this(
                new Lazy<>(() -> getHeartbeatStorage(context)),
                consumers,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        THREAD_FACTORY));
    }

    /**
     * Takes the storage provider and executor as parameters, so any implementation can be passed
     * in; the private constructor uses it with the lazy storage and the single-thread pool.
     */
    HeartbeatInfoImpl(Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> consumers, Executor executor) {
        this.storageProvider = storageProvider;
        this.consumers = consumers;
        this.executor = executor;
    }

    public static Component<HeartbeatInfo> createComponent() {
        // Context is a required dependency, while the consumer set may be empty if no consumers
        // are registered.
        return Component.builder(HeartbeatInfo.class).add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .factory(container -> HeartbeatInfoImpl.create(container))
                .build();
    }

    private static HeartbeatInfo create(ComponentContainer container) {
        return new HeartbeatInfoImpl(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
    }

    private static HeartBeatInfoStorage getHeartbeatStorage(Context context) {
        return HeartBeatInfoStorage.getInstance(context);
    }

    private static Thread newHeartbeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartbeatCode getHeartbeatResult(String heartbeatProviderId) {
        // One timestamp is read and used for both checks, so both answers refer to the same
        // moment.
        long now = System.currentTimeMillis();
        boolean sdkHeartbeat = this.storageProvider.get().shouldSendSdkHeartBeat(heartbeatProviderId, now);
        boolean globalHeartbeat = this.storageProvider.get().shouldSendGlobalHeartBeat(now);
        // Example: both true gives COMBINED (3); only the SDK answer true gives SDK (1); only the
        // global answer true gives GLOBAL (2); neither gives NONE (0).
        if (sdkHeartbeat && globalHeartbeat) {
            return HeartbeatCode.COMBINED;
        } else if (globalHeartbeat) {
            return HeartbeatCode.GLOBAL;
        } else if (sdkHeartbeat) {
            return HeartbeatCode.SDK;
        } else {
            return HeartbeatCode.NONE;
        }
    }
}
