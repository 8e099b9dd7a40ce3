package app.rx;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

public final class FlatMapCompletableKt {

    // Items that arrive while a mapped completable is still running are dropped (one at a time, DROP strategy)
    public static final <T> Completable flatMapCompletable(Observable<T> observable, Function1<? super T, ? extends CompletableSource> mapper) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The false and 1 arguments go straight to flatMapCompletable. The string on the next line is
        // only the failure message if it returns null.
        Completable completable = observable.toFlowable(BackpressureStrategy.DROP).flatMapCompletable(item -> mapToCompletable(mapper, item), false, 1);
        Intrinsics.checkNotNullExpressionValue(completable, "toFlowable(BackpressureStrategy.DROP)\n        .flatMapCompletable(mapper, false, 1)");
        return completable;
    }

    private static final CompletableSource mapToCompletable(Function1 mapper, Object item) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The mapper's result is cast to CompletableSource and returned unchanged, so a null result passes
        // through as is.
        return (CompletableSource) mapper.invoke(item);
    }
}
