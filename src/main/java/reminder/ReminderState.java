/*
 * Immutable view state holding one selected time in epoch milliseconds. It compares and hashes by
 * that value and parcels it as a single long, so createFromParcel restores an equal state.
 */
package reminder;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.ViewState;

/**
 * Represents states of the UI that we need to render.
 *
 * Any changes you make here can affect persisted screen state.
 */
public final class ReminderState implements ViewState {

  private final long selectedTime;

  public ReminderState(long selectedTime) {
    this.selectedTime = selectedTime;
  }

  /**
   * Returns a new instance rather than changing this one; the presenter's update function uses it
   * to produce the next state.
   */
  public final ReminderState copy(long selectedTime) {
    return new ReminderState(selectedTime);
  }

  public final long getSelectedTime() {
    return selectedTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReminderState)) return false;
    ReminderState that = (ReminderState) o;

    if (selectedTime != that.selectedTime) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds the high and low 32 bits together with XOR, so equal times give equal
    // hashes.
    return Long.hashCode(selectedTime);
  }

  @Override
  public String toString() {
    return "State(selectedTime=" + selectedTime + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The parcel holds only this long, so createFromParcel must read exactly one long to stay in
    // step.
    out.writeLong(selectedTime);
  }

  public static final Parcelable.Creator<ReminderState> CREATOR =
      new Parcelable.Creator<ReminderState>() {
        @Override
        public ReminderState createFromParcel(Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");
          return new ReminderState(parcel.readLong());
        }

        @Override
        public ReminderState[] newArray(int size) {
          return new ReminderState[size];
        }
      };
}
