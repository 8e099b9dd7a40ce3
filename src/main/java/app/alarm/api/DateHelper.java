/*
 * Declares the clock and date operations that reminder code depends on.
 */
package app.alarm.api;

import java.util.Date;

public interface DateHelper {

	long currentMillis();

	Date now();

	Date startOfDay(Date date);

	Date combineDateAndTime(Date date, Date time);
}
