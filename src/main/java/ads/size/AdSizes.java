package ads.size;

import com.google.android.gms.ads.AdSize;

/**
 * A wrapper around a Google ads size.
 */
@Deprecated
public final class AdSizes {

    /**
     * Full width banner with automatic height.
     */
    public static final AdSizes FULL_WIDTH_BANNER = new AdSizes(-1, -2, "mb");

    /**
     * Mobile banner 320x50.
     */
    public static final AdSizes BANNER = new AdSizes(320, 50, "mb");


    /**
     * IAB Medium Rectangle ad size (IAB MRECT).
     */
    public static final AdSizes MEDIUM_RECTANGLE = new AdSizes(300, 250, "as");


    /**
     * IAB full banner ad size.
     */
    public static final AdSizes FULL_BANNER = new AdSizes(468, 60, "as");


    /**
     * IAB leaderboard ad size.
     */
    public static final AdSizes LEADERBOARD = new AdSizes(728, 90, "as");


    /**
     * IAB wide skyscraper ad size.
     */
    public static final AdSizes WIDE_SKYSCRAPER = new AdSizes(160, 600, "as");

    /**
     * The google ad size instance.
     */
    private final AdSize adSize;

    /**
     * Inner constructor.
     *
     * @param width  the width
     * @param height the height
     * @param type   size category, unused
     */
    private AdSizes(int width, int height, String type) {
        // The type string is dropped; only width and height reach AdSize. -1 and -2 are AdSize's
        // full-width and automatic-height values.
        this(new AdSize(width, height));
    }

    /**
     * No null check; a null adSize fails later in the getters, equals, hashCode and toString.
     */
    public AdSizes(AdSize adSize) {
        this.adSize = adSize;
    }

    public final int getHeight() {
        return this.adSize.getHeight();
    }

    public final int getWidth() {
        return this.adSize.getWidth();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdSizes)) {
            return false;
        }

        AdSizes other = (AdSizes) obj;
        // Equality delegates to AdSize, so wrappers of equal sizes are equal whichever constructor
        // built them.
        return this.adSize.equals(other.adSize);
    }

    @Override
    public final int hashCode() {
        // Delegates to the same AdSize as equals, keeping hashCode consistent with it.
        return this.adSize.hashCode();
    }

    @Override
    public final String toString() {
        return this.adSize.toString();
    }
}
