package app.rating;

import java.util.Calendar;

final class Clock {
    public static final Clock INSTANCE = new Clock();

    private Clock() {
    }

    /**
     * Returns the current time in milliseconds.
     * @return the current time in milliseconds
     */
    public final long currentTimeMillis() {
        // The Calendar's time zone does not affect this value, which is milliseconds since the
        // epoch.
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }
}
