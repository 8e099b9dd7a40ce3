/*
 * Checks that the date helper takes the time of day from one date and the calendar day from
 * another, and that it truncates a date to midnight.
 */
package feedback;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateHelperImplTest {

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, which `set` leaves alone; without it the
        // current time's milliseconds would break `Date` equality.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void pickedTimeGoesOnTheSelectedDay() {
        DateHelperImpl dateHelper = new DateHelperImpl(new Clock(RuntimeEnvironment.getApplication()));
        Date selectedDay = at(2024, Calendar.MARCH, 10, 23, 50);
        Date reminderTime = at(2021, Calendar.JULY, 2, 7, 15);

        // The day comes from `selectedDay` and the time from `reminderTime`: 10 March 2024 at
        // 23:50 combined with 07:15 gives 10 March 2024 at 07:15.
        assertEquals(at(2024, Calendar.MARCH, 10, 7, 15), dateHelper.combineDateAndTime(selectedDay, reminderTime));
        assertEquals(at(2024, Calendar.MARCH, 10, 0, 0), dateHelper.startOfDay(selectedDay));
    }
}
