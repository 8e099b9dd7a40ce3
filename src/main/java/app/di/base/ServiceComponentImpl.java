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

    private Provider<NoteStore> configProvider;

    private Provider<Context> contextProvider;

    private Provider<MediaStoreFileManager> clientProvider;

    private Provider<BackupFileManager> sessionProvider;

    private Provider<NotesJsonSerializer> handlerProvider;

    private Provider<BackupRepository> repositoryProvider;

    private Provider<NotesBackupFacadeImpl> cacheProvider;

    private Provider<NotesBackupFacade> serviceProvider;

    // Private, so instances come only from factory(), whose create rejects null arguments first.
    private ServiceComponentImpl(
            AppEnvironment appEnvironment,
            NoteStoreModule noteStoreModule
    ) {
        initialize(appEnvironment, noteStoreModule);
    }

    public static ServiceComponent.Factory factory() {
        return new ServiceComponentFactoryImpl();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            AppEnvironment appEnvironment,
            NoteStoreModule noteStoreModule
    ) {

        // Each provider is built from ones assigned above it, so this order must follow the
        // dependency chain. Moving a step earlier would hand a still-null field to a factory.
        this.configProvider = new ConfigProviderImpl(
                noteStoreModule
        );

        this.contextProvider = new ContextProviderImpl(
                appEnvironment
        );

        this.clientProvider = MediaStoreFileManagerFactory.create(
                contextProvider
        );

        // DoubleCheck wrapping shares this link, while clientProvider beneath it is a plain
        // factory.
        this.sessionProvider = DoubleCheck.provider(
                (Provider) clientProvider
        );

        this.handlerProvider = NotesJsonSerializerFactory.create(
                sessionProvider
        );

        // Same wrapping for the repository link, so the facade factory receives a shared
        // repository.
        this.repositoryProvider = DoubleCheck.provider(
                (Provider) handlerProvider
        );

        this.cacheProvider = NotesBackupFacadeFactory.create(
                configProvider,
                repositoryProvider
        );

        // This wrapping is what lets getService return the same facade on every call.
        this.serviceProvider = DoubleCheck.provider(
                (Provider) cacheProvider
        );
    }

    @Override
    public NotesBackupFacade getService() {
        return serviceProvider.get();
    }

    private static final class ConfigProviderImpl implements Provider<NoteStore> {

        private final NoteStoreModule noteStoreModule;

        ConfigProviderImpl(NoteStoreModule noteStoreModule) {
            this.noteStoreModule = noteStoreModule;
        }

        /**
         * Reads the module at each get, not at construction; a null note store throws here.
         */
        @Override
        public NoteStore get() {
            return Preconditions.checkComponentNotNull(
                    noteStoreModule.getNoteStore()
            );
        }
    }

    private static final class ContextProviderImpl implements Provider<Context> {

        private final AppEnvironment appEnvironment;

        ContextProviderImpl(AppEnvironment appEnvironment) {
            this.appEnvironment = appEnvironment;
        }

        /**
         * The context is fetched lazily from the environment and must not be null.
         */
        @Override
        public Context get() {
            return Preconditions.checkComponentNotNull(
                    appEnvironment.getContext()
            );
        }
    }

    private static final class ServiceComponentFactoryImpl implements ServiceComponent.Factory {

        @Override
        public ServiceComponent create(
                AppEnvironment appEnvironment,
                NoteStoreModule noteStoreModule) {
            // Fails at creation, since the providers would otherwise meet a null only on their
            // first get.
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(noteStoreModule);
            return new ServiceComponentImpl(
                    appEnvironment,
                    noteStoreModule
            );
        }
    }
}
