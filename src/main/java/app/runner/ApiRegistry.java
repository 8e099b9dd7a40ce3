package app.runner;

import kotlin.reflect.KClass;

/**
 * Returns the API registered under the given key class, typed as the key's type T.
 */
public interface ApiRegistry {
  <T> T getApi(KClass<T> api);
}
