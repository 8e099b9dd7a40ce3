/*
 * Marker interface for the editor component that adds nothing to ComponentLifecycle.
 */
package app.noteeditor;

import app.ui.base.ComponentLifecycle;

public interface EditorContract extends ComponentLifecycle {
}
