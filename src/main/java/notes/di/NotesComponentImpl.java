package notes.di;

import android.content.Context;

import app.alarm.api.AppEnvironment;
import app.db.PrePopulateCallback;
import app.migrations.NoteMigration;
import app.notes.NoteStore;
import app.notes.data.NoteDao;

import com.nordedor.panorama.feature_domain_notes_impl.data.database.AppDatabase;

import di.support.DoubleCheck;
import di.support.Preconditions;
import di.support.SingleCheck;

import javax.inject.Provider;

import note.mapper.NoteMapper;
import note.mapper.NoteMapperProvider;

import notes.source.NoteSource;
import notes.source.NoteSourceFactory;
import notes.store.NoteStoreFactory;
import notes.store.NoteStoreImpl;

/**
 * Each instance owns one graph: one AppDatabase, one NoteDao and one NoteStore, all built lazily
 * on the first getNoteStore call.
 */
public final class NotesComponentImpl implements NotesComponent {
  private Provider<Context> provideContextProvider;

  private Provider<NoteMigration> provideMigrationProvider;

  private Provider<PrePopulateCallback> provideCallbackProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<NoteDao> provideDaoProvider;

  private Provider<NoteMapper> provideNoteMapperProvider;

  private Provider<NoteSource> provideNoteSourceProvider;

  private Provider<NoteStoreImpl> createStoreProvider;

  private Provider<NoteStore> provideUseCaseProvider;

  private NotesComponentImpl(DatabaseModule databaseModuleParam, AppEnvironment appEnvironmentParam) {

    initialize(databaseModuleParam, appEnvironmentParam);

  }

  public static NotesComponent.ComponentFactory factory() {
    return new ComponentFactoryImpl();
  }

  /**
   * Fields are assigned in dependency order. Each provider captures the fields above it, so moving
   * a line earlier would pass a null provider along.
   */
  private void initialize(final DatabaseModule databaseModuleParam, final AppEnvironment appEnvironmentParam) {
    this.provideContextProvider = new ContextProvider(appEnvironmentParam);
    this.provideMigrationProvider = MigrationProvider.create(databaseModuleParam);
    this.provideCallbackProvider = CallbackProvider.create(databaseModuleParam, provideContextProvider);
    // Cached so that the migration and callback providers run only once, when the database is
    // first built.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseProvider.create(databaseModuleParam, provideContextProvider, provideMigrationProvider, provideCallbackProvider));
    this.provideDaoProvider = DoubleCheck.provider(DaoProvider.create(databaseModuleParam, provideDatabaseProvider));
    this.provideNoteMapperProvider = SingleCheck.provider(NoteMapperProvider.getInstance());
    this.provideNoteSourceProvider = NoteSourceFactory.create(provideDaoProvider, provideNoteMapperProvider);
    // Not cached itself. The DoubleCheck below keeps one store, so the note source is also created
    // just once.
    this.createStoreProvider = NoteStoreFactory.create(provideNoteSourceProvider);
    this.provideUseCaseProvider = DoubleCheck.provider((Provider) createStoreProvider);
  }

  @Override
  public NoteStore getNoteStore() {
    return provideUseCaseProvider.get();
  }

  private static final class ComponentFactoryImpl implements NotesComponent.ComponentFactory {
    @Override
    public NotesComponent create(AppEnvironment appEnvironmentParam) {
      // A null environment fails here rather than at the first getNoteStore call.
      Preconditions.checkNotNull(appEnvironmentParam);
      return new NotesComponentImpl(new DatabaseModule(), appEnvironmentParam);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppEnvironment host;

    ContextProvider(AppEnvironment host) {
      this.host = host;
    }

    @Override
    public Context get() {
      // The context is read from the host on each call. A null context throws
      // NullPointerException.
      return Preconditions.checkComponentNotNull(host.getContext());
    }
  }
}
