/*
 * Wraps the ReminderParams handed to the calendar screen so they can travel as a Parcelable
 * fragment argument. The params are required on construction, and equality, hashing and the string
 * form all delegate to them.
 */
package app.reminder.date;

import android.os.Parcel;
import android.os.Parcelable;

import app.alarm.scheduling.ReminderParams;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderArguments implements Parcelable {
    private final ReminderParams reminderParams;
    public static final Creator<ReminderArguments> CREATOR = new ArgumentsCreator();

    /**
     * Rejects null params through the non-null check, so getReminderParams never returns null.
     */
    public ReminderArguments(ReminderParams reminderParams) {
        Intrinsics.checkNotNullParameter(reminderParams, "reminderParams");
        this.reminderParams = reminderParams;
    }

    public final ReminderParams getReminderParams() {
        return this.reminderParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ReminderArguments)) {
            return false;
        } else {
            ReminderArguments other = (ReminderArguments) o;
            if (!Intrinsics.areEqual(this.reminderParams, other.reminderParams)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode on the params directly, which relies on the constructor having refused
        // null.
        return this.reminderParams.hashCode();
    }

    @Override
    public String toString() {
        return "Arguments(reminderParams=" + this.reminderParams + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the params as a nested Parcelable with the same flags; the creator reads them
        // back using ReminderArguments' class loader.
        out.writeParcelable(this.reminderParams, flags);
    }

    private static final class ArgumentsCreator implements Creator<ReminderArguments> {
        @Override
        public ReminderArguments createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ReminderParams reminderParams = (ReminderParams) parcel.readParcelable(ReminderArguments.class.getClassLoader());
            // If the parcel held null, construction fails at the non-null check instead of
            // producing arguments without params.
            return new ReminderArguments(reminderParams);
        }

        @Override
        public ReminderArguments[] newArray(int size) {
            return new ReminderArguments[size];
        }
    }
}
