/*
 * Immutable holder for the selected date in milliseconds, the value CalendarPresenter turns into a
 * Date, which can be written to and rebuilt from a Parcel. Equality and hashing use that one long.
 */
package app.reminder.date;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.base.ViewState;

import kotlin.jvm.internal.Intrinsics;

public final class DateState implements ViewState {
    private final long selectedDate;
    /**
     * CREATOR is the static field the Parcelable mechanism uses to rebuild a DateState from a
     * Parcel.
     */
    public static final Parcelable.Creator<DateState> CREATOR = new DateStateCreator();

    public DateState(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Ignores this instance's value and returns a new state holding only the given date.
     */
    public final DateState withSelectedDate(long date) {
        return new DateState(date);
    }

    public final long getSelectedDate() {
        return this.selectedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DateState)) {
            return false;
        } else {
            DateState other = (DateState) o;
            return this.selectedDate == other.selectedDate;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.selectedDate);
    }

    @Override
    public String toString() {
        return "State(selectedDate=" + this.selectedDate + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes exactly one long; createFromParcel must read the same single long back in the
        // same position.
        out.writeLong(this.selectedDate);
    }

    private static final class DateStateCreator implements Parcelable.Creator<DateState> {
        @Override
        public DateState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long selectedDate = parcel.readLong();
            return new DateState(selectedDate);
        }

        @Override
        public DateState[] newArray(int size) {
            return new DateState[size];
        }
    }
}
