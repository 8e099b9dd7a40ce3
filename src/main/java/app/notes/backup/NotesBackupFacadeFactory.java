/*
 * Supplies NotesBackupFacadeImpl to the dependency graph from a note store provider and a backup
 * repository provider.
 */
package app.notes.backup;

import app.notes.NoteStore;

import di.support.Factory;

import javax.inject.Provider;

/**
 * Builds a new NotesBackupFacadeImpl on every get.
 */
public final class NotesBackupFacadeFactory implements Factory<NotesBackupFacadeImpl> {
    private final Provider<NoteStore> noteStoreProvider;

    private final Provider<BackupRepository> backupRepositoryProvider;

    public NotesBackupFacadeFactory(Provider<NoteStore> noteStoreProvider, Provider<BackupRepository> backupRepositoryProvider) {
        this.noteStoreProvider = noteStoreProvider;
        this.backupRepositoryProvider = backupRepositoryProvider;
    }

    /**
     * Only stores the providers. Neither one is read until get is called.
     */
    public static NotesBackupFacadeFactory create(Provider<NoteStore> noteStoreProvider, Provider<BackupRepository> backupRepositoryProvider) {
        return new NotesBackupFacadeFactory(noteStoreProvider, backupRepositoryProvider);
    }

    @Override
    public NotesBackupFacadeImpl get() {
        // Both providers are read at every call, so each facade gets whatever instances they
        // return at that moment. Nothing is cached here.
        return new NotesBackupFacadeImpl(noteStoreProvider.get(), backupRepositoryProvider.get());
    }
}
