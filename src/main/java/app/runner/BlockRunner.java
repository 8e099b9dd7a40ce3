package app.runner;

import kotlin.reflect.KClass;

/**
 * Runs the given block and returns its value with the block's type T.
 */
public interface BlockRunner {
  <T> T run(KClass<T> block);
}
