package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzk;

import java.util.Set;

public final class l11 implements q21<k11> {
    private final er a;
    private final Context b;
    private final Set<String> c;

    public l11(er executor, Context context, Set<String> flags) {
        this.a = executor;
        this.b = context;
        this.c = flags;
    }

    @Override
    public final ar<k11> a() {
        // The flag check and the read both run on executor a, so a() returns a future at once and
        // never blocks the caller.
        return a.a(() -> {
            // The value is only read when the config flag is on and the set allows it
            m1_2<Boolean> enabledKey = x1_2.b4;
            boolean isEnabled = h92.e().c(enabledKey);

            if (isEnabled && k11.a(c)) {
                return new k11(zzk.zzlv().a(b));
            } else {
                // When either check fails, the result is still a k11 holding null, not a failed
                // future.
                return new k11(null);
            }
        });
    }
}
