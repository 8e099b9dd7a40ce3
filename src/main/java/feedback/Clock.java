package feedback;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Calendar;
import java.util.Locale;

/**
 * The device's time: the current instant, and calendars in the locale of the app's context.
 */
public final class Clock {
    private final Context context;

    public Clock(Context context) {
        this.context = context;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Calendar calendar() {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return Calendar.getInstance(locale);
    }
}
