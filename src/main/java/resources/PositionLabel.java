/*
 * Wraps one string so it can cross a Parcel as a Parcelable. writeToParcel writes only the label,
 * and CREATOR reads it back with one readString, so the two must stay in step if a field is added.
 */
package resources;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The row-position label ("Top", "Middle"...) a shared-element transition carries to the screen it
 * opens.
 */
public final class PositionLabel implements Parcelable {
    public static final Creator<PositionLabel> CREATOR = new Creator<PositionLabel>() {
        @Override
        public PositionLabel createFromParcel(Parcel parcel) {
            return new PositionLabel(parcel.readString());
        }

        @Override
        public PositionLabel[] newArray(int size) {
            return new PositionLabel[size];
        }
    };

    private final String label;

    public PositionLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
    }
}
