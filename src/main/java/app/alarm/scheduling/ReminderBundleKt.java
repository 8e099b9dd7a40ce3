package app.alarm.scheduling;

import android.os.Bundle;

public final class ReminderBundleKt {

	public static final ReminderDataResult fromBundle(Bundle receiver) {
		return (ReminderDataResult) receiver.getParcelable("REMINDER_DATA_RESULT");
	}

	public static final Bundle toBundle(ReminderDataResult receiver) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("REMINDER_DATA_RESULT", receiver);
		return bundle;
	}
}
