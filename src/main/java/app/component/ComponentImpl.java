package app.component;

import app.editor.api.EditorStarter;
import app.client.impl.EditorStarterImpl;

/**
 * Implementation of the Component.
 */
public final class ComponentImpl implements Component {

  /**
   * Private constructor to enforce the use of the factory method.
   */
  private ComponentImpl() {
  }

  /**
   * Creates and returns a new Builder for constructing a Component instance.
   *
   * @return A new Builder instance
   */
  public static Builder builder() {
    // Each call returns a separate builder. Builders carry no state, so any of them builds an
    // identical component.
    return new BuilderImpl();
  }

  /**
   * Implementation of the Builder interface.
   */
  private static final class BuilderImpl implements Builder {
    /**
     * Builds and returns a new Component instance.
     *
     * @return A new Component instance
     */
    @Override
    public Component build() {
      return new ComponentImpl();
    }
  }

  /**
   * Returns a new EditorStarterImpl on each call.
   *
   * @return A new EditorStarter instance
   */
  @Override
  public EditorStarter getEditorStarter() {
    // Nothing is cached here, so a caller that needs one EditorStarter for its lifetime must keep its own
    // reference.
    return new EditorStarterImpl();
  }
}
