package app.noteeditor;

import androidx.fragment.app.Fragment;

import app.editor.api.EditorParams;
import screens.FragmentScreen;

/**
 * The editor screen. Every editor screen has the same tag (the class name), so the reminder flow
 * can go back to it.
 */
public final class EditorScreen extends FragmentScreen {

    private final EditorParams params;

    public EditorScreen(EditorParams params) {
        this.params = params;
    }

    @Override
    public Fragment createFragment() {
        return NoteEditFragment.FACTORY.create(params);
    }
}
