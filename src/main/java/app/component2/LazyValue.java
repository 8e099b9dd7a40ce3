/*
 * Double-checked lazy holder. get() returns the volatile field without locking once it is set;
 * otherwise it takes the instance lock, reads the field again, and runs the initializer only if
 * the value is still null.
 */
package app.component2;

import kotlin.jvm.functions.Function0;

/*
 * Holder that creates its value on first access and caches it.
 */
public final class LazyValue<Api> {
    private final Function0<Api> apiInitializer;
    private volatile Api cachedApi;

    public LazyValue(Function0<? extends Api> apiInitializer) {
        this.apiInitializer = (Function0<Api>) apiInitializer;
    }

    public final Api get() {
        Api value = this.cachedApi;
        if (value == null) {
            synchronized (this) {
                Api result = this.cachedApi;
                if (result == null) {
                    // A null result is stored but still reads as unset, so the initializer runs
                    // again on the next get().
                    value = this.apiInitializer.invoke();
                    this.cachedApi = value;
                    result = value;
                }
                return result;
            }
        }
        return value;
    }
}
