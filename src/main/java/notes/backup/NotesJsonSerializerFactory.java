/*
 * Builds a new NotesJsonSerializer on every get and takes the BackupFileManager from its provider
 * each time, so whether instances share a file manager depends on that provider.
 */
package notes.backup;

import javax.inject.Provider;
import di.support.Factory;

/**
 * Factory of the NotesJsonSerializer.
 */
public final class NotesJsonSerializerFactory implements Factory<NotesJsonSerializer> {

    private final Provider<BackupFileManager> fileManagerProvider;

    public NotesJsonSerializerFactory(Provider<BackupFileManager> fileManagerProvider) {
        this.fileManagerProvider = fileManagerProvider;
    }

    public static NotesJsonSerializerFactory create(Provider<BackupFileManager> fileManagerProvider) {
        return new NotesJsonSerializerFactory(fileManagerProvider);
    }

    /**
     * Construction path shared by get and by callers that already have a file manager.
     */
    public static NotesJsonSerializer newInstance(BackupFileManager fileManager) {
        return new NotesJsonSerializer(fileManager);
    }

    @Override
    public NotesJsonSerializer get() {
        return newInstance(
                fileManagerProvider.get()
        );
    }
}
