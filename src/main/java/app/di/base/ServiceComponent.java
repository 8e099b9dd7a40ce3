/*
 * Component that exposes the notes backup facade through ServiceProvider and is built by a Factory
 * from the app environment and a note store module.
 */
package app.di.base;

import app.alarm.api.AppEnvironment;
import app.notes.api.NoteStoreModule;

public interface ServiceComponent extends ServiceProvider {

    interface Factory {

        ServiceComponent create(
                AppEnvironment appEnvironment,
                NoteStoreModule noteStoreModule
        );
    }
}
