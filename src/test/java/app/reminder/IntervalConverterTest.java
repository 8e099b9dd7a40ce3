/*
 * Checks that IntervalConverter.toInterval turns a millisecond repeat interval into a count in the
 * largest unit that divides it evenly; 36 hours stays in hours because it is not a whole number of
 * days.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.reminder.IntervalPickerWidget.IntervalType;
import kotlin.Pair;

public class IntervalConverterTest {

    private static final long MINUTE = 60_000L;

    @Test
    public void storedIntervalIsShownInTheLargestUnitThatDividesIt() {
        assertEquals(new Pair<>(2, IntervalType.WEEK), IntervalConverter.toInterval(2 * 7 * 24 * 60 * MINUTE));
        assertEquals(new Pair<>(3, IntervalType.DAY), IntervalConverter.toInterval(3 * 24 * 60 * MINUTE));
        assertEquals(new Pair<>(36, IntervalType.HOUR), IntervalConverter.toInterval(36 * 60 * MINUTE));
        // 90 minutes is not a whole number of hours, so minutes.
        assertEquals(new Pair<>(90, IntervalType.MINUTE), IntervalConverter.toInterval(90 * MINUTE));
    }
}
