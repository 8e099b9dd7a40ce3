package app.alarm.api;

import android.content.Context;

/**
 * Gives access to the application context and the date helper.
 */
public interface AppEnvironment {

	Context getContext();

	DateHelper getDateHelper();
}
