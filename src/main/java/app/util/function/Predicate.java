/*
 * Single-argument boolean test on a value of type T.
 */
package app.util.function;

@FunctionalInterface
public interface Predicate<T> {

    boolean test(T value);
}
