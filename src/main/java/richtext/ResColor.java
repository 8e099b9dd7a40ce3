/*
 * Colour given as a colour resource id and resolved later by ColorUtilsKt against a Context or a
 * ResourceProvider. It is parcelled as the single id int.
 */
package richtext;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.ColorRes;

public final class ResColor implements Color {
    /**
     * Reads back the single id written by writeToParcel. The read and the write must stay in the
     * same order and type.
     */
    public static final Parcelable.Creator<ResColor> CREATOR = new Parcelable.Creator<ResColor>() {
        @Override
        public ResColor createFromParcel(Parcel parcel) {
            return new ResColor(parcel.readInt());
        }

        @Override
        public ResColor[] newArray(int size) {
            return new ResColor[size];
        }
    };

    /**
     * This holds the resource id, not a colour value. A ResColor and an IntColor holding the same
     * int are never equal, because equals checks the class.
     */
    private final int colorRes;

    public ResColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResColor)) {
            return false;
        }
        ResColor other = (ResColor) o;
        return colorRes == other.colorRes;
    }

    @Override
    public int hashCode() {
        // The hash is the resource id itself, consistent with equals comparing only the id.
        return colorRes;
    }

    @Override
    public String toString() {
        return "ResColor(colorRes=" + colorRes + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(colorRes);
    }
}
