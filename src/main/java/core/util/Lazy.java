package core.util;

/**
 * A value computed on first use and kept.
 */
public interface Lazy<T> {
    T getValue();
}
