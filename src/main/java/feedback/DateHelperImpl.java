package feedback;

import app.alarm.api.DateHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's DateHelper, on the device's clock.
 */
public final class DateHelperImpl implements DateHelper {
    private final Clock clock;

    public DateHelperImpl(Clock clock) {
        this.clock = clock;
    }

    @Override
    public long currentMillis() {
        return clock.currentTimeMillis();
    }

    @Override
    public Date now() {
        return new Date(clock.currentTimeMillis());
    }

    @Override
    public Date startOfDay(Date date) {
        Calendar calendar = clock.calendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The day of {@code date} at the time of day of {@code time}: the reminder screens put a picked time
     * on the selected date with it.
     */
    @Override
    public Date combineDateAndTime(Date date, Date time) {
        Calendar timeOfDay = clock.calendar();
        timeOfDay.setTime(time);
        Calendar calendar = clock.calendar();
        calendar.setTime(startOfDay(date));
        calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, timeOfDay.get(Calendar.MILLISECOND));
        return calendar.getTime();
    }
}
