package app.rx;

import ha.a_2;

import kotlin.jvm.internal.Intrinsics;

import o9.b_2;
import o9.f_2;
import o9.m_2;
import o9.q_2;

/**
 * Every helper rejects a null receiver through checkNotNullParameter and a null operator result
 * through checkNotNullExpressionValue. The quoted strings are only failure messages.
 */
public final class SchedulersKt {

    public static final b_2 subscribeOnIoCompletable(b_2 completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        // Each receiver type names this wrapper differently (l, E, q), so these overloads cannot
        // collapse into one generic method.
        b_2 result = completable.l(a_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> f_2<T> subscribeOnIoFlowable(f_2<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        f_2<T> result = flowable.E(a_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> m_2<T> subscribeOnIoObservable(m_2<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        m_2<T> result = observable.E(a_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> q_2<T> subscribeOnIoSingle(q_2<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        q_2<T> result = single.q(a_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.subscribeOn(Schedulers.io())");
        return result;
    }

    public static final <T> m_2<T> ioToComputationObservable(m_2<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // The subscribe wrapper is applied first and observeOnComputation wraps its result.
        // Reversing the calls changes which wrapper sits outermost.
        return observeOnComputation(subscribeOnIoObservable(observable));
    }

    public static final b_2 ioToMainCompletable(b_2 completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        // Same order as the other combined helpers: subscribeOnIo inside, observeOnMain outside.
        return observeOnMainCompletable(subscribeOnIoCompletable(completable));
    }

    public static final <T> f_2<T> ioToMainFlowable(f_2<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        return observeOnMainFlowable(subscribeOnIoFlowable(flowable));
    }

    public static final <T> q_2<T> ioToMainSingle(q_2<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        return observeOnMainSingle(subscribeOnIoSingle(single));
    }

    public static final <T> m_2<T> observeOnComputation(m_2<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // This passes a_2.a(), while the subscribeOnIo helpers pass a_2.c(). Keep each call paired
        // with the helper whose name it matches.
        m_2<T> result = observable.w(a_2.a());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(Schedulers.computation())");
        return result;
    }

    public static final b_2 observeOnMainCompletable(b_2 completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        // All four observeOnMain helpers pass n9.b_2.c(). They differ only in the receiver method
        // called: i, s, w or n.
        b_2 result = completable.i(n9.b_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    public static final <T> f_2<T> observeOnMainFlowable(f_2<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        f_2<T> result = flowable.s(n9.b_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    public static final <T> m_2<T> observeOnMainObservable(m_2<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        m_2<T> result = observable.w(n9.b_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }

    public static final <T> q_2<T> observeOnMainSingle(q_2<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        q_2<T> result = single.n(n9.b_2.c());
        Intrinsics.checkNotNullExpressionValue(result, "this.observeOn(AndroidSchedulers.mainThread())");
        return result;
    }
}
