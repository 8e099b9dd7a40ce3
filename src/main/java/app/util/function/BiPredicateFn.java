/*
 * Two-argument boolean test over a pair of values of possibly different types.
 */
package app.util.function;

@FunctionalInterface
public interface BiPredicateFn<T1, T2> {

    boolean test(T1 first, T2 second);
}
