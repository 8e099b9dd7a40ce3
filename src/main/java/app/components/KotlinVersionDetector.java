package app.components;

import kotlin.KotlinVersion;

public final class KotlinVersionDetector {

    /**
     * Returns null instead of throwing when KotlinVersion cannot be loaded.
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
