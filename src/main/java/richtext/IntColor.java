/*
 * Colour given directly as a packed int. It is parcelled as that single int, and equality and
 * hashing use the int alone.
 */
package richtext;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntColor implements Color {
    /**
     * Reads exactly one int, matching writeToParcel. The two must stay in step, or unparcelling
     * reads the wrong data.
     */
    public static final Parcelable.Creator<IntColor> CREATOR = new Parcelable.Creator<IntColor>() {
        @Override
        public IntColor createFromParcel(Parcel parcel) {
            return new IntColor(parcel.readInt());
        }

        @Override
        public IntColor[] newArray(int size) {
            return new IntColor[size];
        }
    };

    private final int colorInt;

    public IntColor(int colorInt) {
        this.colorInt = colorInt;
    }

    public int getColorInt() {
        return colorInt;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntColor)) {
            return false;
        }
        IntColor other = (IntColor) o;
        return colorInt == other.colorInt;
    }

    @Override
    public int hashCode() {
        // The hash is the colour int itself; for example, IntColor(0xFF000000) hashes to
        // -16777216.
        return colorInt;
    }

    @Override
    public String toString() {
        return "IntColor(colorInt=" + colorInt + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(colorInt);
    }
}
