/*
 * Assembles the notes backup chain. A Context feeds a media store file manager used as the backup
 * file manager. That feeds a JSON serializer used as the backup repository, which, together with
 * the note store, builds the backup facade. The file manager, repository and facade links are each
 * wrapped in DoubleCheck, so getService hands out one facade per component, while the note store
 * and Context are fetched from the dependencies on each get and rejected if null.
 */
package app.di.base;

import android.content.Context;

import app.alarm.api.AppEnvironment;
import app.notes.NoteStore;
import app.notes.backup.BackupRepository;
import app.notes.backup.NotesBackupFacade;
import app.notes.backup.NotesBackupFacadeFactory;
import app.notes.backup.NotesBackupFacadeImpl;
import app.notes.api.NoteStoreModule;

import notes.backup.BackupFileManager;
import notes.backup.MediaStoreFileManager;
import notes.backup.MediaStoreFileManagerFactory;
import notes.backup.NotesJsonSerializer;
import notes.backup.NotesJsonSerializerFactory;

import javax.inject.Provider;

import di.support.DoubleCheck;
import di.support.Preconditions;

/**
 * Builds the backup dependency graph from {@link AppEnvironment} and {@link NoteStoreModule}
 * and provides a single {@link NotesBackupFacade}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceComponentImpl implements ServiceComponent {

    private Provider<NoteStore> noteStoreProvider;

    private Provider<Context> contextProvider;

    private Provider<MediaStoreFileManager> mediaStoreFileManagerProvider;

    private Provider<BackupFileManager> backupFileManagerProvider;

    private Provider<NotesJsonSerializer> notesJsonSerializerProvider;

    private Provider<BackupRepository> repositoryProvider;

    private Provider<NotesBackupFacadeImpl> notesBackupFacadeImplProvider;

    private Provider<NotesBackupFacade> notesBackupFacadeProvider;

    // Private, so it is reached only through factory().create, after both arguments have passed
    // checkNotNull.
    private ServiceComponentImpl(
            AppEnvironment appEnvironment,
            NoteStoreModule noteStoreModule
    ) {
        initialize(appEnvironment, noteStoreModule);
    }

    // Each call returns a new factory; each component it creates has its own cached file manager,
    // repository and facade.
    public static ServiceComponent.Factory factory() {
        return new ServiceComponentFactoryImpl();
    }

    // Each assignment reads fields set above it, so moving one earlier would pass a provider that
    // is still null onward.
    @SuppressWarnings("unchecked")
    private void initialize(
            AppEnvironment appEnvironment,
            NoteStoreModule noteStoreModule
    ) {

        this.noteStoreProvider = new NoteStoreProviderImpl(
                noteStoreModule
        );

        this.contextProvider = new ContextProviderImpl(
                appEnvironment
        );

        this.mediaStoreFileManagerProvider = MediaStoreFileManagerFactory.create(
                contextProvider
        );

        // DoubleCheck wrapping shares this link, while mediaStoreFileManagerProvider beneath it is a plain
        // factory.
        this.backupFileManagerProvider = DoubleCheck.provider(
                (Provider) mediaStoreFileManagerProvider
        );

        // Not cached: each get builds a serializer, but any file manager it obtains comes from the
        // cached link, so the serializers share one manager.
        this.notesJsonSerializerProvider = NotesJsonSerializerFactory.create(
                backupFileManagerProvider
        );

        // The raw cast lets the serializer provider stand in for Provider<BackupRepository>; the
        // first serializer built is reused as the repository.
        this.repositoryProvider = DoubleCheck.provider(
                (Provider) notesJsonSerializerProvider
        );

        // Receives the uncached note store provider and the cached repository provider.
        this.notesBackupFacadeImplProvider = NotesBackupFacadeFactory.create(
                noteStoreProvider,
                repositoryProvider
        );

        this.notesBackupFacadeProvider = DoubleCheck.provider(
                (Provider) notesBackupFacadeImplProvider
        );
    }

    // The first call builds the facade, and later calls return that same instance.
    @Override
    public NotesBackupFacade getService() {
        return notesBackupFacadeProvider.get();
    }

    // Asks NoteStoreModule for the store on each get and throws if it returns null.
    private static final class NoteStoreProviderImpl implements Provider<NoteStore> {

        private final NoteStoreModule noteStoreModule;

        NoteStoreProviderImpl(NoteStoreModule noteStoreModule) {
            this.noteStoreModule = noteStoreModule;
        }

        @Override
        public NoteStore get() {
            return Preconditions.checkComponentNotNull(
                    noteStoreModule.getNoteStore()
            );
        }
    }

    // Reads the Context from AppEnvironment on each get and throws on null; in this graph, only
    // the media store file manager factory receives it.
    private static final class ContextProviderImpl implements Provider<Context> {

        private final AppEnvironment appEnvironment;

        ContextProviderImpl(AppEnvironment appEnvironment) {
            this.appEnvironment = appEnvironment;
        }

        @Override
        public Context get() {
            return Preconditions.checkComponentNotNull(
                    appEnvironment.getContext()
            );
        }
    }

    // Rejects a null appEnvironment or noteStoreModule before construction, so the failure points
    // at create.
    private static final class ServiceComponentFactoryImpl implements ServiceComponent.Factory {

        @Override
        public ServiceComponent create(
                AppEnvironment appEnvironment,
                NoteStoreModule noteStoreModule) {
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(noteStoreModule);
            return new ServiceComponentImpl(
                    appEnvironment,
                    noteStoreModule
            );
        }
    }
}
