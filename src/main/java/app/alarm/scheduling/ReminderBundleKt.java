/*
 * Stores a ReminderDataResult in a new Bundle and reads it back, both under one shared
 * "REMINDER_DATA_RESULT" key.
 */
package app.alarm.scheduling;

import android.os.Bundle;

public final class ReminderBundleKt {

	public static final ReminderDataResult fromBundle(Bundle bundle) {
		return (ReminderDataResult) bundle.getParcelable("REMINDER_DATA_RESULT");
	}

	public static final Bundle toBundle(ReminderDataResult result) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("REMINDER_DATA_RESULT", result);
		return bundle;
	}
}
