/*
 * Zero-argument function that builds the picker's initial IntervalState from a count and unit
 * captured at construction. Each invoke() returns a new IntervalState with those same values.
 */
package app.reminder;

import app.reminder.IntervalPickerWidget.IntervalType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntervalStateProvider extends Lambda<IntervalState> implements Function0<IntervalState> {
    final int interval;
    final IntervalType intervalType;

    IntervalStateProvider(int interval, IntervalType intervalType) {
        super(0);
        this.interval = interval;
        this.intervalType = intervalType;
    }

    @Override
    public final IntervalState invoke() {
        return new IntervalState(interval, intervalType);
    }
}
