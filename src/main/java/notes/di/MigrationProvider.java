/*
 * Creates a new NoteMigration through DatabaseModule.createMigration on every get, with no inputs
 * besides the module and no caching. A null result fails with the @Provides null message.
 */
package notes.di;

import app.migrations.NoteMigration;

import di.support.Factory;
import di.support.Preconditions;

public final class MigrationProvider implements Factory<NoteMigration> {
  private final DatabaseModule module;

  public MigrationProvider(DatabaseModule module) {
    this.module = module;
  }

  public static MigrationProvider create(DatabaseModule module) {
    return new MigrationProvider(module);
  }

  public static NoteMigration provideMigration(DatabaseModule instance) {
    return Preconditions.checkProvidesNotNull(instance.createMigration());
  }

  @Override
  public NoteMigration get() {
    return provideMigration(module);
  }
}
