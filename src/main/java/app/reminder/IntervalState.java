/*
 * Immutable parcelable view state of the interval picker: a numeric interval and its IntervalType.
 * The type is parcelled by enum name and restored with valueOf, so renaming a constant makes a
 * state saved under the old name throw when it is read back. copy and copy$default build modified
 * copies.
 */
package app.reminder;

import android.os.Parcel;

import app.reminder.IntervalPickerWidget.IntervalType;
import app.ui.base.ViewState;
import kotlin.jvm.internal.Intrinsics;

public final class IntervalState implements ViewState {
    private final int interval;

    private final IntervalType intervalType;

    public IntervalState(
        int interval,
        IntervalType intervalType
    ) {
        Intrinsics.checkNotNullParameter(intervalType, "intervalType");

        this.interval = interval;
        this.intervalType = intervalType;
    }

    public final int getInterval() {
        return interval;
    }

    public final IntervalType getIntervalType() {
        return intervalType;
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
        if (!(other instanceof IntervalState)) {
            return false;
        }
        IntervalState that = (IntervalState) other;
        if (interval != that.interval) {
            return false;
        }
        return intervalType == that.intervalType;
    }

    @Override
    public int hashCode() {
        // For example, an interval of 3 contributes 93, added to the enum's identity-based hash,
        // so values differ between runs and must not be persisted.
        return (intervalType.hashCode() + (interval * 31));
    }

    @Override
    public String toString() {
        return "State(" + "interval=" + interval + ", intervalType=" + intervalType + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeInt(interval);
        // Stored by name rather than ordinal, so reordering constants does not change restored
        // states.
        out.writeString(intervalType.name());
    }
    public static final Creator<IntervalState> CREATOR = new IntervalStateCreator();

    /**
     * Mask bit 1 keeps the current interval and bit 2 keeps the current type. For example, mask 2
     * with an interval of 5 yields (5, current type). The last parameter is not read.
     */
    public static IntervalState copy$default(IntervalState intervalState, int interval, IntervalType intervalType, int mask, Object unused) {
        if ((mask & 1) != 0) {
            interval = intervalState.interval;
        }
        if ((mask & 2) != 0) {
            intervalType = intervalState.intervalType;
        }
        return intervalState.copy(interval, intervalType);
    }

    public final IntervalState copy(int interval, IntervalType intervalType) {
        Intrinsics.checkNotNullParameter(intervalType, "intervalType");

        return new IntervalState(interval, intervalType);
    }

    private static final class IntervalStateCreator implements Creator<IntervalState> {
        @Override
        public IntervalState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            return new IntervalState(
                parcel.readInt(),
                IntervalType.valueOf(parcel.readString())
            );
        }

        @Override
        public IntervalState[] newArray(int size) {
            return new IntervalState[size];
        }
    }
}
