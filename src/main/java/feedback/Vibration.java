package feedback;

import app.alarm.api.DateHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's DateHelper, on the device's clock.
 */
public final class Vibration implements DateHelper {
    private final Clock clock;

    public Vibration(Clock clock) {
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
     * The day of {@code a} at the time of day of {@code b}: the reminder screens put a picked time
     * on the selected date with it.
     */
    @Override
    public Date pickEarlier(Date a, Date b) {
        Calendar time = clock.calendar();
        time.setTime(b);
        Calendar calendar = clock.calendar();
        calendar.setTime(startOfDay(a));
        calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, time.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
        return calendar.getTime();
    }
}
