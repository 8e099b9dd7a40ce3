package notifications.di;

import app.alarm.api.AppEnvironment;
import notification.reminder.ReminderModule;

public interface NotificationComponent extends ReminderModule {
    /**
     * Factory для создания [NotificationComponent] с передачей зависимостей.
     */
    interface ComponentFactory{
        /**
         * Implementations may return a narrower type, such as NotificationComponent.
         */
        ReminderModule create(AppEnvironment appEnvironment);
    }

}
