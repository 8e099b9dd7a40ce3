/*
 * Schedules an exact wall-clock alarm that wakes the device to fire a PendingIntent, choosing the
 * AlarmManager call by platform level.
 */
package app.alarm.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

public final class AlarmCompat {
    public static final void setExactCompat(AlarmManager alarmManager, long triggerTime, PendingIntent pendingIntent) {
        setExactAlarm(alarmManager, triggerTime, pendingIntent);
    }

    private static final void setExactAlarm(AlarmManager alarmManager, long triggerTime, PendingIntent pendingIntent) {
        // From Android M on, setExactAndAllowWhileIdle lets the alarm fire during Doze idle; older
        // levels fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }
}
