package app.attributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustomAttributes {
    private final int maxEntries;
    private final int maxValueLength;
    private final Map<String, String> customAttributes = new HashMap();

    public CustomAttributes(int attrMaxEntries, int attrMaxLength) {
        this.maxEntries = attrMaxEntries;
        this.maxValueLength = attrMaxLength;
    }

    private String sanitizeKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        // Keys are trimmed and truncated like values, so keys that differ only in outer spaces or
        // past maxValueLength overwrite each other.
        return sanitizeValue(key);
    }

    public synchronized Map<String, String> getAttributes() {
        HashMap hashMap;
        // Copied under the lock, so callers get a snapshot that later adds cannot change.
        hashMap = new HashMap(this.customAttributes);
        return Collections.unmodifiableMap(hashMap);
    }

    public String sanitizeValue(String value) {
        if (value != null) {
            String trimmed = value.trim();
            if (trimmed.length() > this.maxValueLength) {
                return trimmed.substring(0, this.maxValueLength);
            }
            return trimmed;
        }
        return value;
    }

    public synchronized void addAttributes(Map<String, String> attributes) {
        int excessCount = 0;
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            String key = sanitizeKey(entry.getKey());
            // Once the map holds maxEntries keys, new keys are counted and dropped, but existing
            // keys can still be overwritten, so the map never grows past maxEntries.
            if (this.customAttributes.size() >= this.maxEntries && !this.customAttributes.containsKey(key)) {
                ++excessCount;
            } else{
            String value = entry.getValue();
            // A null value is stored as an empty string; other values are trimmed and cut to
            // maxValueLength.
            this.customAttributes.put(key, value == null ? "" : sanitizeValue(value));
            }
        }
        if (excessCount > 0) {
            a4.f_2.f().k("Ignored " + excessCount + " entries when adding custom keys. Maximum allowable: " + this.maxEntries);
        }
    }
}
