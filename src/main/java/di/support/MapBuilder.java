package di.support;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

/**
 * A simple builder that collects entries and returns them as an unmodifiable {@link Map}.
 */
public final class MapBuilder<KeyType, ValueType> {
    private final Map<KeyType, ValueType> map;

    private MapBuilder(int size) {
        this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /** Creates a {@link MapBuilder} with the expected size. */
    public static <KeyType, ValueType> MapBuilder<KeyType, ValueType> withExpectedSize(int size) {
        return new MapBuilder<KeyType, ValueType>(size);
    }

    /** Returns a map with the elements provided thus far. */
    public Map<KeyType, ValueType> build() {
        // An empty builder yields the shared empty map. Otherwise the result is a read-only view
        // over this builder's own map, so later put calls show through it.
        switch (map.size()) {
            case 0:
                return Collections.emptyMap();
            default:
                return Collections.unmodifiableMap(map);
        }
    }

    /**
     * Adds a key and value to the map.
     */
    public MapBuilder<KeyType, ValueType> put(KeyType key, ValueType value) {
        // A repeated key replaces the earlier value.
        map.put(key, value);
        return this;
    }
}
