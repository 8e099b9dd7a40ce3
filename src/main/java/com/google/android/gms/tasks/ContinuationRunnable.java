/*
 * Runs a success continuation on a finished task and links the task it returns to the
 * ContinuationTask that started it. Failures thrown while reading the result or running the
 * continuation go to onFailure, with a RuntimeExecutionException unwrapped to its cause; a
 * CancellationException goes to onCanceled; a null task becomes a NullPointerException failure.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Used to run the actual continuation.
 */
final class ContinuationRunnable implements Runnable {
    private final ContinuationTask taskContinuation;
    private final Task task;

    ContinuationRunnable(ContinuationTask taskContinuation, Task task) {
        this.taskContinuation = taskContinuation;
        this.task = task;
    }

    @Override
    public final void run() {
        Task result;
        try {
            result = taskContinuation.continuation.then(task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                taskContinuation.onFailure((Exception) e.getCause());
            } else {
                // A cause that is not an Exception, such as an Error or no cause at all, is
                // reported as the wrapper itself.
                taskContinuation.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            taskContinuation.onCanceled();
            return;
        } catch (Exception e) {
            taskContinuation.onFailure(e);
            return;
        }

        if (result == null) {
            taskContinuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // Chain callbacks to resulting task
        Executor directExecutor = TaskExecutors.zzagd;
        // ContinuationTask implements all three listener types, so whichever outcome the returned
        // task reaches is forwarded to the completion source.
        result.addOnSuccessListener(directExecutor, taskContinuation);
        result.addOnFailureListener(directExecutor, taskContinuation);
        result.addOnCanceledListener(directExecutor, taskContinuation);
    }
}
