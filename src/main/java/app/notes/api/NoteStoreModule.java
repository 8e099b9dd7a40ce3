package app.notes.api;

import app.notes.NoteStore;

/**
 * The notes module as the component registry hands it out.
 */
public interface NoteStoreModule {

    NoteStore getNoteStore();
}
