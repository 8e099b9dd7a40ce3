/*
 * Builds an AppDatabase by pulling a Context, a NoteMigration and a PrePopulateCallback from three
 * injected providers and handing them to DatabaseModule.buildDatabase. A null database is rejected
 * with the @Provides message. Each get builds a new database and asks every provider again, so
 * callers that need one shared database must wrap this factory in a caching provider.
 */
package notes.di;

import android.content.Context;

import app.db.PrePopulateCallback;
import app.migrations.NoteMigration;

import com.nordedor.panorama.feature_domain_notes_impl.data.database.AppDatabase;

import di.support.Factory;
import di.support.Preconditions;

import javax.inject.Provider;

public final class DatabaseProvider implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NoteMigration> migrationProvider;

  private final Provider<PrePopulateCallback> callbackProvider;

  public DatabaseProvider(DatabaseModule module, Provider<Context> contextProvider,
      Provider<NoteMigration> migrationProvider, Provider<PrePopulateCallback> callbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.migrationProvider = migrationProvider;
    this.callbackProvider = callbackProvider;
  }

  public static DatabaseProvider create(DatabaseModule module, Provider<Context> contextProvider,
      Provider<NoteMigration> migrationProvider, Provider<PrePopulateCallback> callbackProvider) {
    return new DatabaseProvider(module, contextProvider, migrationProvider, callbackProvider);
  }

  public static AppDatabase provideDatabase(DatabaseModule instance, Context context,
      NoteMigration migration, PrePopulateCallback callback) {
    return Preconditions.checkProvidesNotNull(instance.buildDatabase(context, migration, callback));
  }

  @Override
  public AppDatabase get() {
    // Arguments are evaluated left to right, so a failure in the context provider stops the call
    // before any migration or callback is created.
    return provideDatabase(module, contextProvider.get(), migrationProvider.get(), callbackProvider.get());
  }
}
