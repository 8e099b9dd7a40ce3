/*
 * Creates the navigation screens for the reminder flow: scheduleReminder yields the date picker,
 * timePickerScreen the time picker for a chosen date, and intervalPickerScreen the interval picker
 * for a chosen date-time. Each public method checks params eagerly, then wraps a private factory
 * in Single.fromCallable, so the screen object is built only when the Single is subscribed.
 */
package app.reminder2;

import app.alarm.scheduling.ReminderParams;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.cicerone.Tagged;
import app.reminder.Arguments;
import app.reminder.date.ReminderArguments;
import io.reactivex.Single;

public final class ReminderScreensImpl implements ReminderScreens {

    private static final Tagged createIntervalPickerScreen(
            ReminderParams params, long selectedDateTime) {
        Intrinsics.checkNotNullParameter(params, "params");
        return new IntervalPickerScreen(new Arguments(params, selectedDateTime));
    }

    private static final Tagged createDatePickerScreen(ReminderParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return new DatePickerScreen(new ReminderArguments(params));
    }

    private static final Tagged createTimePickerScreen(
            ReminderParams params, long selectedDate) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Fully qualified because reminder.ReminderArguments is a different type from the
        // app.reminder.date.ReminderArguments imported for the date picker.
        return new TimePickerScreen(new reminder.ReminderArguments(params, selectedDate));
    }

    @Override
    public Single<Tagged> scheduleReminder(ReminderParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Each subscription runs the callable again, so subscribing twice yields two distinct
        // screen objects; the string given to checkNotNullExpressionValue below is only an error
        // message.
        Single<Tagged> screen = Single.fromCallable(() -> createDatePickerScreen(params));
        Intrinsics.checkNotNullExpressionValue(screen, "fromCallable { ReminderDatePickerScreen(DatePickerContract.Arguments(params)) }");
        return screen;
    }

    @Override
    public Single<Tagged> timePickerScreen(ReminderParams params, long selectedDate) {
        Intrinsics.checkNotNullParameter(params, "params");
        Single<Tagged> screen = Single.fromCallable(() -> createTimePickerScreen(params, selectedDate));
        Intrinsics.checkNotNullExpressionValue(screen, "fromCallable { ReminderTimePickerScreen(TimePickerContract.Arguments(params, selectedDate)) }");
        return screen;
    }

    @Override
    public Single<Tagged> intervalPickerScreen(ReminderParams params, long selectedDateTime) {
        Intrinsics.checkNotNullParameter(params, "params");
        Single<Tagged> screen = Single.fromCallable(() -> createIntervalPickerScreen(params, selectedDateTime));
        Intrinsics.checkNotNullExpressionValue(screen, "fromCallable { ReminderIntervalPickerScreen(IntervalPickerContract.Arguments(params, selectedDateTime)) }");
        return screen;
    }
}
