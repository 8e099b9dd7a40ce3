/*
 * Exposes the notes backup facade; ServiceComponentImpl returns one cached instance.
 */
package app.di.base;

import app.notes.backup.NotesBackupFacade;

public interface ServiceProvider {

    NotesBackupFacade getService();
}
