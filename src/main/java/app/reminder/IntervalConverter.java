/*
 * Converts a stored reminder interval in milliseconds into a count and an IntervalType for the
 * picker. It is the reverse of the presenter's count-times-unit multiplication.
 */
package app.reminder;

import app.reminder.IntervalPickerWidget.IntervalType;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class IntervalConverter {

    public static final Pair<Integer, IntervalType> toInterval(long intervalMs) {
        return convertMillis(intervalMs);
    }

    // Uses the largest unit that divides the interval (in whole minutes) evenly.
    private static final Pair<Integer, IntervalType> convertMillis(long millis) {
        IntervalType intervalType;
        // Integer division drops any sub-minute remainder. For example, 7,200,000 ms gives 120
        // minutes, which fails the week and day tests and becomes (2, HOUR), while zero passes the
        // first test and yields (0, WEEK).
        long value = millis / 60000L;
        if (value % 10080L == 0L) {
            value /= 10080L;
            intervalType = IntervalType.WEEK;
        } else if (value % 1440L == 0L) {
            value /= 1440L;
            intervalType = IntervalType.DAY;
        } else if (value % 60L == 0L) {
            value /= 60L;
            intervalType = IntervalType.HOUR;
        } else {
            intervalType = IntervalType.MINUTE;
        }
        return TuplesKt.to((int) value, intervalType);
    }
}
