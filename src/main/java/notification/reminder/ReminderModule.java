package notification.reminder;

/**
 * The notifications module as the component registry hands it out.
 */
public interface ReminderModule {

    ReminderStore getReminderStore();
}
