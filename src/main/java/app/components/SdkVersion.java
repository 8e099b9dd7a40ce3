package app.components;

import core.util.d_2;

public final class SdkVersion {

    /**
     * Returns null instead of throwing when d_2 cannot be loaded.
     */
    public static String getVersion() {
        try {
            return d_2.o.toString();
        } catch (NoClassDefFoundError unused) {
            // the version class may be absent at runtime
            return null;
        }
    }
}
