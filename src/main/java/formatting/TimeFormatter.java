package formatting;

import android.content.Context;
import android.text.format.DateUtils;

import com.nordedor.panorama.R;

import java.util.concurrent.TimeUnit;

/**
 * Formats a reminder's time, and the length of its repeat interval.
 */
public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {}

    /**
     * Date and time of day of the given instant.
     */
    public String formatAbsolute(long timeMs, Context context) {
        return DateUtils.formatDateTime(context, timeMs,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * A repeat interval, in the largest whole unit: days, hours or minutes.
     */
    public String formatRelative(long durationMs, Context context) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        if (minutes > 0 && minutes % (24 * 60) == 0) {
            return quantity(context, R.plurals.interval_days, minutes / (24 * 60));
        } else if (minutes > 0 && minutes % 60 == 0) {
            return quantity(context, R.plurals.interval_hours, minutes / 60);
        }
        return quantity(context, R.plurals.interval_minutes, minutes);
    }

    private static String quantity(Context context, int pluralsRes, long count) {
        return context.getResources().getQuantityString(pluralsRes, (int) count, count);
    }
}
