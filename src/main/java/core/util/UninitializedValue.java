package core.util;

/**
 * Marks a lazy value that is not computed yet, so that null can be a computed value.
 */
final class UninitializedValue {
    static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {}
}
