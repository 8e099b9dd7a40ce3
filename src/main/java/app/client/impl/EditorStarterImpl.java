package app.client.impl;

import app.editor.api.EditorParams;
import app.editor.api.EditorStarter;
import app.navigation.cicerone.Tagged;
import app.noteeditor.EditorScreen;
import io.reactivex.Single;

/**
 * Editor starter: each call gives a screen that opens the editor with the given params.
 */
public final class EditorStarterImpl implements EditorStarter {

    @Override
    public Single<Tagged> getScreen(EditorParams params) {
        return Single.fromCallable(() -> new EditorScreen(params));
    }
}
