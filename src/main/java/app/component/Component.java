package app.component;

import app.client.ClientApi;

/**
 * Component that exposes the ClientApi.
 */
public interface Component extends
    ClientApi {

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
