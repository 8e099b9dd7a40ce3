package app.components;

import kotlin.KotlinVersion;

public final class SdkVersion {

    /**
     * Returns null instead of throwing when d_2 cannot be loaded.
     */
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            // the version class may be absent at runtime
            return null;
        }
    }
}
