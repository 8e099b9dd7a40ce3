/*
 * Adapts a CalendarView to an Rx stream of picked days. The listener builds each Date from the
 * year, month and day the view reports. setDate swaps the listener out around the move.
 */
package widgets;

import android.widget.CalendarView;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * CalendarWidget over a CalendarView. Only the user's picks are emitted (as the start of the
 * picked day), not the dates set by setDate.
 */
public final class CalendarWidgetImpl implements CalendarWidget {
    private final CalendarView calendarView;
    private final PublishSubject<Date> dateChanges = PublishSubject.create();
    private final CalendarView.OnDateChangeListener listener;

    public CalendarWidgetImpl(CalendarView calendarView) {
        this.calendarView = calendarView;
        this.listener = (view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes every field first, so the result is midnight of the picked day; month
            // is zero-based, so month 0, day 5 gives the fifth of January at 00:00.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            dateChanges.onNext(calendar.getTime());
        };
        calendarView.setOnDateChangeListener(listener);
    }

    @Override
    public void setDate(Date date) {
        // With the listener detached while the view moves, setDate emits nothing.
        calendarView.setOnDateChangeListener(null);
        calendarView.setDate(date.getTime());
        calendarView.setOnDateChangeListener(listener);
    }

    @Override
    public Observable<Date> observeDateChange() {
        return dateChanges;
    }
}
