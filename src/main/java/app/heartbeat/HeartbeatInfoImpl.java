package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import w4.b_2;

import app.events2.d_2;
import app.events2.e_2;
import app.events2.q_2;
import app.events2.w_2;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    private static final ThreadFactory THREAD_FACTORY =
            runnable -> newHeartbeatThread(runnable);
    private final Executor executor;
    private final Set<EditorState> consumers;
    private b_2<StateHandler> storage;

    private HeartbeatInfoImpl(Context context, Set<EditorState> event) {
        // With a core size of 0 and an unbounded queue, the pool runs at most one thread. Tasks
        // therefore run one at a time in submission order, and the idle thread ends after 30
        // seconds.
        this(
                new w_2(() -> getHeartbeatStorage(context)),
                event,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        THREAD_FACTORY));
    }

    /**
     * Takes the storage wrapper, consumers and executor as given, with no Context lookup.
     */
    HeartbeatInfoImpl(b_2<StateHandler> storage, Set<EditorState> consumers, Executor executor) {
        this.storage = storage;
        this.consumers = consumers;
        this.executor = executor;
    }

    public static d_2<HeartbeatInfo> createComponent() {
        return d_2.c(HeartbeatInfo.class).b(q_2.i(Context.class))
                .b(q_2.j(EditorState.class))
                .e(container -> HeartbeatInfoImpl.create(container))
                .c();
    }

    private static HeartbeatInfo create(e_2 container) {
        return new HeartbeatInfoImpl(container.a(Context.class), container.b(EditorState.class));
    }

    private static StateHandler getHeartbeatStorage(Context context) {
        return StateHandler.getInstance(context);
    }

    private static Thread newHeartbeatThread(Runnable runnable) {
        // A fixed name lets this thread be picked out among the process's threads.
        Thread thread = new Thread(runnable, "heartbeat-information-executor");
        return thread;
    }

    @Override
    public HeartbeatCode getHeartbeatResult(String heartbeatProviderId) {
        // One timestamp serves both checks, so both are judged at the same instant.
        long toRet = System.currentTimeMillis();
        boolean sdkHeartbeat = this.storage.get().isSdkHeartbeat(heartbeatProviderId, toRet);
        boolean globalHeartbeat = this.storage.get().isGlobalHeartbeat(toRet);
        // COMBINED must be tested first, because either single branch would also match when both
        // flags are true.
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
