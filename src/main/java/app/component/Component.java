package app.component;

import app.component.api.ComponentHolder;

/**
 * Component that exposes the ComponentHolder.
 */
public interface Component extends
    ComponentHolder {

  /**
   * Builder interface for constructing Component instances.
   */
  interface Builder {

    /**
     * Creates and returns a new Component instance.
     *
     * @return A new Component instance
     */
    Component build();
  }
}
