/*
 * Describes a layout length in one of three forms: a dimen resource id with a sign flag, a dp
 * value, or a pixel count. The private constructor limits subclasses to the nested ones. Each form
 * is an immutable value with equals, hashCode and copy. Companion exposes a fixed scale of shared
 * DimenRes constants, from zero to huge, and all of them use the positive default.
 */
package richtext;

import com.nordedor.panorama.R;

/**
 * Describe possible layout length in pixels, dp or dimen resource.
 */
public abstract class Dimension {
    private Dimension() {
    }

    public final static class DimenRes extends Dimension {
        private final int dimenRes;
        /**
         * Sign flag stored next to the id. The one-argument constructor sets it to true, and it
         * takes part in equality and hashing.
         */
        private final boolean positive;

        public DimenRes(@androidx.annotation.DimenRes int dimenRes) {
            this(dimenRes, true /* default positive */);
        }

        public DimenRes(@androidx.annotation.DimenRes int dimenRes, boolean positive) {
            this.dimenRes = dimenRes;
            this.positive = positive;
        }

        /**
         * Unlike a Kotlin copy, both fields must be given, because there are no defaults.
         */
        public DimenRes copy(int dimenRes, boolean positive) {
            return new DimenRes(dimenRes, positive);
        }

        public int getDimenRes() {
            return dimenRes;
        }

        public boolean isPositive() {
            return positive;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DimenRes)) {
                return false;
            }
            DimenRes other = (DimenRes) o;
            return dimenRes == other.dimenRes && positive == other.positive;
        }

        @Override
        public int hashCode() {
            // For example, dimenRes 10 gives 311 when positive and 310 when not.
            return dimenRes * 31 + (positive ? 1 : 0);
        }

        @Override
        public String toString() {
            return "DimenRes(dimenRes=" + dimenRes + ", positive=" + positive + ")";
        }
    }

    public final static class Dp extends Dimension {
        private final float value;

        public Dp(float value) {
            this.value = value;
        }

        public Dp copy(float value) {
            return new Dp(value);
        }

        public float getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Dp)) {
                return false;
            }
            Dp other = (Dp) o;
            // Float.compare treats NaN as equal to NaN and 0f as different from -0f. This matches
            // floatToIntBits in hashCode, so equal values always hash alike. For example, Dp(0f)
            // does not equal Dp(-0f).
            return Float.compare(value, other.value) == 0;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(value);
        }

        @Override
        public String toString() {
            return "Dp(value=" + value + ")";
        }
    }

    public final static class Px extends Dimension {
        private final int value;

        public Px(int value) {
            this.value = value;
        }

        public Px copy(int value) {
            return new Px(value);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Px)) {
                return false;
            }
            Px other = (Px) o;
            return value == other.value;
        }

        @Override
        public int hashCode() {
            // The pixel count is the hash itself, so Px(16) hashes to 16.
            return value;
        }

        @Override
        public String toString() {
            return "Px(value=" + value + ")";
        }
    }

    /**
     * Single holder that gives access to the preset sizes, for example
     * Dimension.Companion.getSmall().
     */
    public static final Companion Companion = new Companion();
    /**
     * Built once when the class loads and shared by every caller, so repeated lookups return the
     * same instance.
     */
    private static final DimenRes zero = new DimenRes(R.dimen.zero);
    private static final DimenRes tiny = new DimenRes(R.dimen.tiny);
    private static final DimenRes small = new DimenRes(R.dimen.small);
    private static final DimenRes medium = new DimenRes(R.dimen.medium);
    private static final DimenRes large = new DimenRes(R.dimen.large);
    private static final DimenRes xLarge = new DimenRes(R.dimen.xLarge);
    private static final DimenRes xxLarge = new DimenRes(R.dimen.xxLarge);
    private static final DimenRes huge = new DimenRes(R.dimen.huge);

    /**
     * The private constructor keeps this instance the only one.
     */
    public final static class Companion {
        private Companion() {
        }

        public final DimenRes getZero() {
            return Dimension.zero;
        }

        public final DimenRes getTiny() {
            return Dimension.tiny;
        }

        public final DimenRes getSmall() {
            return Dimension.small;
        }

        public final DimenRes getMedium() {
            return Dimension.medium;
        }

        public final DimenRes getLarge() {
            return Dimension.large;
        }

        public final DimenRes getXLarge() {
            return Dimension.xLarge;
        }

        public final DimenRes getXXLarge() {
            return Dimension.xxLarge;
        }

        public final DimenRes getHuge() {
            return Dimension.huge;
        }
    }
}
