/*
 * Produces a T and may throw any Exception, which callers must handle.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingSupplier<T> {

    T get() throws Exception;
}
