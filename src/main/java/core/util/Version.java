/*
 * A major.minor.patch version packed into one int code, which drives ordering, equality and
 * hashing. Each part must lie in 0..255. CURRENT is built once from VersionHolder when the class
 * loads.
 */
package core.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Version implements Comparable<Version> {
    public static final Companion Companion = new Companion(null);
    public static final Version CURRENT = VersionHolder.current();
    private final int major;
    private final int minor;
    private final int patch;
    private final int code;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = computeCode(major, minor, patch);
    }

    private final int computeCode(int major, int minor, int patch) {
        // Any part outside 0..255 throws IllegalArgumentException; for example, 1.256.0 is
        // rejected.
        if (!(0 <= major && 255 >= major && 0 <= minor && 255 >= minor && 0 <= patch && 255 >= patch)) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + '.' + minor + '.' + patch).toString());
        }
        // Each part gets 8 bits. For example, 1.5.31 becomes 65536 + 1280 + 31 = 66847, so numeric
        // order matches version order.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Codes stay below 2^24, so the subtraction cannot overflow. The sign gives the order; for
        // example, 1.5.31 against 1.5.30 gives 1.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Version)) {
            // A non-Version argument becomes null, so the cast below cannot fail and the method
            // returns false.
            other = null;
        }
        Version version = (Version) other;
        if (version != null) {
            return this.code == version.code;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
