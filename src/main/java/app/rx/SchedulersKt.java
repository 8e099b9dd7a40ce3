/*
 * Thread-switching helpers for RxJava 2 Completable, Flowable, Observable and Single. The
 * subscribeOnIo group moves subscription onto Schedulers.io(), the observeOn group moves
 * downstream delivery to the computation scheduler or the Android main thread, and each ioTo
 * helper composes one helper from each group, applying subscribeOn first and then observeOn to
 * that result. Every helper null-checks its receiver with Intrinsics, and those that store a
 * result check it for null before returning it.
 */
package app.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class SchedulersKt {

    public static final Completable subscribeOnIoCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        // In RxJava the subscribeOn closest to the source decides the subscription thread, so this
        // has no effect if the chain already contains an earlier subscribeOn.
        Completable result = completable.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> Flowable<T> subscribeOnIoFlowable(Flowable<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Flowable<T> result = flowable.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> Observable<T> subscribeOnIoObservable(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Observable<T> result = observable.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> Single<T> subscribeOnIoSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Single<T> result = single.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    /**
     * Upstream work is subscribed on the io scheduler, and items are then delivered on the
     * computation scheduler; this is the only helper that targets computation.
     */
    public static final <T> Observable<T> ioToComputationObservable(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observeOnComputation(subscribeOnIoObservable(observable));
    }

    /**
     * observeOn affects only the operators placed after it, so any operator a caller chains onto
     * the result runs on the main thread.
     */
    public static final Completable ioToMainCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        return observeOnMainCompletable(subscribeOnIoCompletable(completable));
    }

    public static final <T> Flowable<T> ioToMainFlowable(Flowable<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        return observeOnMainFlowable(subscribeOnIoFlowable(flowable));
    }

    public static final <T> Observable<T> ioToMainObservable(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observeOnMainObservable(subscribeOnIoObservable(observable));
    }

    public static final <T> Single<T> ioToMainSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        return observeOnMainSingle(subscribeOnIoSingle(single));
    }

    /**
     * Only an Observable variant exists; the other three types have no computation helper here.
     */
    public static final <T> Observable<T> observeOnComputation(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Observable<T> result = observable.observeOn(Schedulers.computation());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(Schedulers.computation())");
        return result;
    }

    /**
     * The terminal callbacks of subscribers run on the Android main thread, so a slow subscriber
     * blocks that thread.
     */
    public static final Completable observeOnMainCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        Completable result = completable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    /**
     * For Flowable, observeOn also puts a buffer between the two threads, so a fast upstream is
     * limited by how quickly the main thread consumes items.
     */
    public static final <T> Flowable<T> observeOnMainFlowable(Flowable<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Flowable<T> result = flowable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    public static final <T> Observable<T> observeOnMainObservable(Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Observable<T> result = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    public static final <T> Single<T> observeOnMainSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Single<T> result = single.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }
}
