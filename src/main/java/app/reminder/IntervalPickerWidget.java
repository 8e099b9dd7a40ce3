/*
 * Contract between the presenter and the picker control. It offers two change streams for user
 * edits and two setters that render state.
 */
package app.reminder;

import app.runner.Optional;
import io.reactivex.Observable;

public interface IntervalPickerWidget {
    Observable<Optional<Integer>> observeIntervalChanges();

    void setInterval(int interval);

    Observable<IntervalType> observeIntervalTypeChanges();

    void setIntervalType(IntervalType intervalType);

    enum IntervalType {
        MINUTE,
        HOUR,
        DAY,
        WEEK
    }
}
