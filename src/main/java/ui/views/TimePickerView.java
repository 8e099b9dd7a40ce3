package ui.views;

import java.util.Date;

import io.reactivex.Observable;

/**
 * A time-of-day picker. Only the hour and minute of the dates count.
 */
public interface TimePickerView {

    void setTime(Date time);

    Observable<Date> observeTimeChanges();
}
