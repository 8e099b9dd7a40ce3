package app.runner;

import ya.b_2;

/**
 * Runs the given block and returns its value with the block's type T.
 */
public interface BlockRunner {
  <T> T run(b_2<T> block);
}
