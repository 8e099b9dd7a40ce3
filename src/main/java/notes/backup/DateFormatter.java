package notes.backup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

final class DateFormatter {
    /**
     * Single shared instance; it holds no fields.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    /**
     * Formats time specified by timeMillis in the given pattern.
     *
     * @param timeMillis  time to format
     * @param timePattern pattern representing date and time output format
     * @return formatted string
     */
    public final String format(long timeMillis, String timePattern) {
        // A new SimpleDateFormat on each call, because SimpleDateFormat is not thread-safe to
        // share without synchronization.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timePattern, Locale.getDefault());

        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("US/Central"));
        calendar.setTimeInMillis(timeMillis);
        return dateFormat.format(calendar.getTime());

    }

    /**
     * Returns current system time in milliseconds.
     *
     * @return current system time in milliseconds
     */
    public final long currentTimeMillis() {
        // Epoch milliseconds, the same value whatever the default time zone.
        return Calendar.getInstance().getTimeInMillis();
    }

    private DateFormatter() {
    }
}
