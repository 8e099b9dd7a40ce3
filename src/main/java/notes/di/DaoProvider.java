/*
 * Turns an AppDatabase from the injected provider into a NoteDao through DatabaseModule.provideDao
 * on each get, and fails with the @Provides null message if the module returns null. It holds no
 * cache, so whether the database or DAO is reused depends on how the providers passed in are
 * wrapped.
 */
package notes.di;

import app.notes.data.NoteDao;

import com.nordedor.panorama.feature_domain_notes_impl.data.database.AppDatabase;

import di.support.Factory;
import di.support.Preconditions;

import javax.inject.Provider;

public final class DaoProvider implements Factory<NoteDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoProvider(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DaoProvider create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoProvider(module, databaseProvider);
  }

  public static NoteDao provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkProvidesNotNull(instance.provideDao(database));
  }

  @Override
  public NoteDao get() {
    return provideDao(module, databaseProvider.get());
  }
}
