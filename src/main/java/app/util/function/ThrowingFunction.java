/*
 * Maps T to R while allowing IOException, the two reflection exceptions and JSONException, which
 * callers must catch or declare.
 */
package app.util.function;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

@FunctionalInterface
public interface ThrowingFunction<T, R> {

    R apply(T input) throws IOException, IllegalAccessException, InvocationTargetException, JSONException;
}
