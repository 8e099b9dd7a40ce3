/*
 * Supplies the fixed version used for Version.CURRENT. Each call builds a new Version.
 */
package core.util;

final class VersionHolder {
    public static final VersionHolder INSTANCE = new VersionHolder();

    private VersionHolder() {
    }

    public static final Version current() {
        return new Version(1, 5, 31);
    }
}
