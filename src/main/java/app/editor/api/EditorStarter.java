package app.editor.api;

import app.navigation.cicerone.Tagged;
import io.reactivex.Single;

/**
 * Gives the screen that opens the note editor.
 */
public interface EditorStarter {

    Single<Tagged> getScreen(EditorParams params);
}
