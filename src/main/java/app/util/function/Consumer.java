/*
 * Takes one value and returns nothing, acting only through side effects.
 */
package app.util.function;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T input);
}
