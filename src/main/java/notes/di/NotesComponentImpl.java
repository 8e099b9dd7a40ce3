/*
 * Wires the notes dependency graph from an AppEnvironment: initialize chains providers from the
 * host context through migration, callback, database and DAO to a note source and store, and
 * getNoteStore pulls the store through that chain. The database, DAO and store are cached with
 * DoubleCheck and the mapper with SingleCheck, while the context is read from the host on each
 * request.
 */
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
  private Provider<Context> contextProvider;

  private Provider<NoteMigration> migrationProvider;

  private Provider<PrePopulateCallback> callbackProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<NoteDao> daoProvider;

  private Provider<NoteMapper> noteMapperProvider;

  private Provider<NoteSource> noteSourceProvider;

  private Provider<NoteStoreImpl> noteStoreImplProvider;

  private Provider<NoteStore> noteStoreProvider;

  private NotesComponentImpl(DatabaseModule databaseModule, AppEnvironment appEnvironment) {

    initialize(databaseModule, appEnvironment);

  }

  public static NotesComponent.ComponentFactory factory() {
    return new ComponentFactoryImpl();
  }

  /**
   * Fields are assigned in dependency order because each factory keeps the provider references
   * passed to it at construction. Moving a line above one whose field it reads would hand that
   * factory null, and the failure would only appear at get.
   */
  private void initialize(final DatabaseModule databaseModule, final AppEnvironment appEnvironment) {
    this.contextProvider = new ContextProvider(appEnvironment);
    this.migrationProvider = MigrationProvider.create(databaseModule);
    this.callbackProvider = CallbackProvider.create(databaseModule, contextProvider);
    // DoubleCheck drops the delegate only after a build succeeds. If buildDatabase throws, the
    // next request retries with a fresh context, migration and callback.
    this.databaseProvider = DoubleCheck.provider(DatabaseProvider.create(databaseModule, contextProvider, migrationProvider, callbackProvider));
    this.daoProvider = DoubleCheck.provider(DaoProvider.create(databaseModule, databaseProvider));
    this.noteMapperProvider = SingleCheck.provider(NoteMapperProvider.getInstance());
    this.noteSourceProvider = NoteSourceFactory.create(daoProvider, noteMapperProvider);
    this.noteStoreImplProvider = NoteStoreFactory.create(noteSourceProvider);
    // The raw cast lets the Provider<NoteStoreImpl> be cached as a Provider<NoteStore>. This cache
    // is what makes getNoteStore return the same store on every call.
    this.noteStoreProvider = DoubleCheck.provider((Provider) noteStoreImplProvider);
  }

  @Override
  public NoteStore getNoteStore() {
    return noteStoreProvider.get();
  }

  private static final class ComponentFactoryImpl implements NotesComponent.ComponentFactory {
    @Override
    public NotesComponent create(AppEnvironment appEnvironment) {
      // A null environment fails here rather than at the first getNoteStore call.
      Preconditions.checkNotNull(appEnvironment);
      return new NotesComponentImpl(new DatabaseModule(), appEnvironment);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppEnvironment host;

    ContextProvider(AppEnvironment host) {
      this.host = host;
    }

    @Override
    public Context get() {
      return Preconditions.checkComponentNotNull(host.getContext());
    }
  }
}
