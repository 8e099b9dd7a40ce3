package app.runner;

import androidx.annotation.NonNull;

/**
 * Supplies the ApiRegistry; the result is declared non-null.
 */
public interface ApiRegistryProvider {
  @NonNull
  ApiRegistry getApiRegistry();
}
