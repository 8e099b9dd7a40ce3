package app.component.api;

import app.editor.api.EditorStarter;

/**
 * Registry entry that hands out the editor starter.
 */
public interface ComponentHolder {

    EditorStarter getEditorStarter();
}
