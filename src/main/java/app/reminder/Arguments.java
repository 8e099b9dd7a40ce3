/*
 * Parcelable value carrying reminder parameters and a selected date-time, passed into
 * ReminderIntervalFragment.newInstance. Equality and hashing cover both fields. writeToParcel
 * writes reminderParams and then the long, and the creator reads them back in the same order.
 */
package app.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import app.alarm.scheduling.ReminderParams;
import kotlin.jvm.internal.Intrinsics;

public final class Arguments implements Parcelable {
    private final ReminderParams reminderParams;
    private final long selectedDateTime;

    public Arguments(
        ReminderParams reminderParams,
        long selectedDateTime
    ) {
        Intrinsics.checkNotNullParameter(reminderParams, "reminderParams");

        this.reminderParams = reminderParams;
        this.selectedDateTime = selectedDateTime;
    }

    public final ReminderParams getReminderParams() {
        return reminderParams;
    }

    public final long getSelectedDateTime() {
        return selectedDateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Arguments)) {
            return false;
        }
        Arguments that = (Arguments) other;
        if (!Intrinsics.areEqual(reminderParams, that.reminderParams)) {
            return false;
        }
        return selectedDateTime == that.selectedDateTime;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * params hash plus the long's hash; for example, a params
        // hash of 2 and a time of 5 gives 67.
        return (Long.hashCode(selectedDateTime) + (reminderParams.hashCode() * 31));
    }

    @Override
    public String toString() {
        return "Arguments(reminderParams=" + reminderParams + ", selectedDateTime=" + selectedDateTime + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // Write order must match createFromParcel: the parcelable first, then the long.
        out.writeParcelable(reminderParams, flags);
        out.writeLong(selectedDateTime);
    }

    public static final Creator<Arguments> CREATOR = new ArgumentsCreator();

    private static final class ArgumentsCreator implements Creator<Arguments> {
        @Override
        public Arguments createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Reads in write order, using this class's loader to find the ReminderParams class. A
            // null result fails the constructor's non-null check.
            return new Arguments(
                (ReminderParams) parcel.readParcelable(Arguments.class.getClassLoader()),
                parcel.readLong()
            );
        }

        @Override
        public Arguments[] newArray(int size) {
            return new Arguments[size];
        }
    }
}
