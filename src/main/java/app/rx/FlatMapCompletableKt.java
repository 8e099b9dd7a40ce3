package app.rx;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import o9.a_2;
import o9.b_2;
import o9.d_2;
import o9.m_2;

public final class FlatMapCompletableKt {

    // Items that arrive while a mapped completable is still running are dropped (one at a time, DROP strategy)
    public static final <T> b_2 flatMapCompletable(m_2<T> observable, Function1<? super T, ? extends d_2> mapper) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The false and 1 arguments go straight to l. The string on the next line is only the
        // failure message if l returns null.
        b_2 completable = observable.F(a_2.DROP).l(o -> mapToCompletable(mapper, o), false, 1);
        Intrinsics.checkNotNullExpressionValue(completable, "toFlowable(BackpressureStrategy.DROP)\n        .flatMapCompletable(mapper, false, 1)");
        return completable;
    }

    private static final d_2 mapToCompletable(Function1 mapper, Object obj) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        // The mapper's result is cast to d_2 and returned unchanged, so a null result passes
        // through as is.
        return (d_2) mapper.invoke(obj);
    }
}
