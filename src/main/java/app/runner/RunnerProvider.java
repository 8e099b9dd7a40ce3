package app.runner;

import androidx.annotation.NonNull;

/**
 * Supplies the BlockRunner; the result is declared non-null.
 */
public interface RunnerProvider {
  @NonNull
  BlockRunner getRunner();
}
