/*
 * Holds completion listeners for a task and runs them in enqueue order when drain is called with
 * the finished task. The lock guards the queue and the draining flag, but each listener runs
 * outside it, so a listener may enqueue more, which the running loop then picks up. A drain call
 * made while another drain runs returns at once.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * A thread-safe queue of listeners for a task.
 */
final class ListenerQueue<TResult> {
    @GuardedBy("lock")
    private Queue<OnCompleteListener<TResult>> listeners;

    @GuardedBy("lock")
    private boolean draining;

    private final Object lock = new Object();

    public final void drain(Task<TResult> task) {
        synchronized (lock) {
            // With no queue yet, nothing has been enqueued and there is nothing to run.
            if (listeners == null || draining) {
                return;
            }
            draining = true;
        }

        OnCompleteListener<TResult> listener;
        while (true) {
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    // Cleared under the same lock that found the queue empty, so a listener
                    // enqueued after this waits for the next drain call.
                    draining = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }

    public final void enqueue(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }

            listeners.add(listener);
        }
    }
}
