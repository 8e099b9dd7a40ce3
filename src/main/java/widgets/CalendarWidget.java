package widgets;

import java.util.Date;

import io.reactivex.Observable;

/**
 * A calendar that shows one picked day.
 */
public interface CalendarWidget {

    void setDate(Date date);

    Observable<Date> observeDateChange();
}
