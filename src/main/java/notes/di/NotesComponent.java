package notes.di;

import app.alarm.api.AppEnvironment;
import app.notes.api.NoteStoreModule;

public interface NotesComponent extends NoteStoreModule {
    /**
     * Factory для создания [NotesComponent] с передачей зависимостей.
     */
    interface ComponentFactory {
        /**
         * Each call builds a separate object graph with its own database.
         */
        NotesComponent create(AppEnvironment appEnvironment);
    }

}
