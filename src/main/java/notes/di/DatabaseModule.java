/*
 * Builds the Room database and its parts: buildDatabase ties a migration and a callback into one
 * database file, and the other methods create the migration, the callback for a given context, and
 * the NoteDao from a built database. Each method checks its parameters for null before doing any
 * work, and none keeps state between calls.
 */
package notes.di;

import android.content.Context;

import androidx.room.Room;

import app.db.PrePopulateCallback;
import app.migrations.NoteMigration;
import app.notes.data.NoteDao;

import com.nordedor.panorama.feature_domain_notes_impl.data.database.AppDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

    public static final Companion Companion = new Companion(null);

    public final AppDatabase buildDatabase(Context context, NoteMigration migration, PrePopulateCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(migration, "migration");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Room applies the added migration where its version range matches. For databases starting
        // at versions 1 to 4 with no migration path, Room drops and recreates the tables instead
        // of failing. The callback is registered before build, so it receives the database's
        // create and open events.
        AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "mydb")
                .addMigrations(migration)
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
                .addCallback(callback)
                .build();

        Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(context, AppDatabase::class.java, DATABASE_FILE_NAME)\n            .addMigrations(migration)\n            .fallbackToDestructiveMigrationFrom(DB_VERSION_1, DB_VERSION_2, DB_VERSION_3, DB_VERSION_4)\n            .addCallback(callback)\n            .build()");
        return database;
    }

    public final NoteMigration createMigration() {
        return new NoteMigration();
    }

    public final NoteDao provideDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.noteDao();
    }

    public final PrePopulateCallback createCallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PrePopulateCallback(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
