/*
 * Listens for the completion of one task, then for the success, failure or cancellation of the
 * task its continuation returns. onComplete hands the finished task to a ContinuationRunnable on
 * the given executor; that runnable calls the continuation and either calls back into the outcome
 * methods directly or adds this object as a listener. Each outcome method forwards to zzu:
 * setResult, setException, or zzdp on cancel.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Completion listener that runs a task-returning continuation on the given executor
 * and forwards the outcome of the returned task to a completion source.
 */
final class ContinuationTask<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, OnCompleteListener<TResult> {
    private final Executor executor;
    /**
     * Left package-private so ContinuationRunnable can call it.
     */
    final SuccessContinuation<TResult, TContinuationResult> continuation;
    private final zzu<TContinuationResult> taskCompletionSource;

    public ContinuationTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, zzu<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        taskCompletionSource.zzdp();
    }

    @Override
    public final void onFailure(Exception e) {
        taskCompletionSource.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        taskCompletionSource.setResult(result);
    }
}
