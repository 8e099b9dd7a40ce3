/*
 * Carries the reminder parameters and a selected date, in epoch milliseconds, into the reminder
 * screen, and round-trips both through an Android Parcel. Both values are fixed at construction.
 * Equality and hashing use both fields, so two instances with equal params and the same timestamp
 * compare equal.
 */
package reminder;

import android.os.Parcel;
import android.os.Parcelable;

import app.alarm.scheduling.ReminderParams;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments that are passed to [ReminderFragment].
 */
public final class ReminderArguments implements Parcelable {

  private final ReminderParams reminderParams;

  private final long selectedDate;

  /**
   * @param reminderParams arguments that describe reminder params such as notes id, reminder options, etc.
   * @param selectedDate selected date to use as an initial date in a time picker.
   */
  public ReminderArguments(ReminderParams reminderParams, long selectedDate) {
    // Rejects null params up front, because hashCode dereferences the field without its own check.
    Intrinsics.checkNotNullParameter(reminderParams, "reminderParams");
    this.reminderParams = reminderParams;
    this.selectedDate = selectedDate;
  }

  public ReminderParams getReminderParams() {
    return reminderParams;
  }

  public long getSelectedDate() {
    return selectedDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReminderArguments)) return false;
    ReminderArguments that = (ReminderArguments) o;
    if (!Intrinsics.areEqual(reminderParams, that.reminderParams)) return false;
    if (selectedDate != that.selectedDate) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = reminderParams.hashCode();
    // Standard 31-multiplier combination, with the long folded to an int by Long.hashCode.
    result = 31 * result + Long.hashCode(selectedDate);
    return result;
  }

  @Override
  public String toString() {
    return "Arguments(reminderParams=" + reminderParams + ", selectedDate=" + selectedDate + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The write order must match the read order in createFromParcel: the params parcelable first,
    // then the long date.
    out.writeParcelable(reminderParams, flags);
    out.writeLong(selectedDate);
  }

  public static final Parcelable.Creator<ReminderArguments> CREATOR =
      new Parcelable.Creator<ReminderArguments>() {
        @Override
        public ReminderArguments createFromParcel(Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");
          // Java evaluates arguments left to right, so readParcelable consumes the params before
          // readLong takes the date. This class's loader is used to resolve the params type.
          return new ReminderArguments(parcel.readParcelable(ReminderArguments.class.getClassLoader()), parcel.readLong());
        }

        @Override
        public ReminderArguments[] newArray(int size) {
          return new ReminderArguments[size];
        }
      };
}
