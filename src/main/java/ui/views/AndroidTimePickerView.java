/*
 * Bridges a TimePicker to an Rx stream of times. The listener turns each hour and minute the user
 * picks into a Date and pushes it into a subject. setTime moves the picker while that listener is
 * detached.
 */
package ui.views;

import android.os.Build;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * TimePickerView over a TimePicker. Only the user's changes are emitted, not those made by
 * setTime, so rendering a state does not feed back into it.
 */
public final class AndroidTimePickerView implements TimePickerView {
    private final TimePicker timePicker;
    /**
     * A hot subject: subscribers see only changes made after they subscribe, and it is never
     * completed here.
     */
    private final PublishSubject<Date> timeChanges = PublishSubject.create();
    private final TimePicker.OnTimeChangedListener listener;

    public AndroidTimePickerView(TimePicker timePicker) {
        this.timePicker = timePicker;
        this.listener = (view, hourOfDay, minute) -> {
            // The day part is whatever day getInstance returns, so picking 9:30 gives that day at
            // 09:30:00.000.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeChanges.onNext(calendar.getTime());
        };
        timePicker.setOnTimeChangedListener(listener);
    }

    @Override
    public void setTime(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Detaching first matters because each of the two setters below could otherwise fire the
        // listener and emit a half-updated time.
        timePicker.setOnTimeChangedListener(null);
        // setHour and setMinute exist from API 23; earlier releases use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        timePicker.setOnTimeChangedListener(listener);
    }

    @Override
    public Observable<Date> observeTimeChanges() {
        return timeChanges;
    }
}
