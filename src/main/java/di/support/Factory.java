package di.support;

import javax.inject.Provider;

/**
 * A {@link Provider} implemented by the generated factory classes.
 */
public interface Factory<T> extends Provider<T> {
}
