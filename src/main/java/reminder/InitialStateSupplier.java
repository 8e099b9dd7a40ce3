/*
 * Wraps a Date as a zero-argument function that builds a ReminderState from the date's epoch
 * milliseconds each time it is invoked.
 */
package reminder;

import java.util.Date;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class InitialStateSupplier extends Lambda<ReminderState> implements Function0<ReminderState> {
    final Date date;

    InitialStateSupplier(Date date) {
        super(0);
        this.date = date;
    }

    @Override
    public final ReminderState invoke() {
        return new ReminderState(this.date.getTime());
    }
}
