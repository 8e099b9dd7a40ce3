/*
 * Implements the notes database on Room around a single NoteEntity table. Room calls
 * createOpenHelper and createInvalidationTracker during setup. The schema-version-6 delegate then
 * creates, drops, validates and opens that table, and forwards each event to any registered
 * callbacks. noteDao hands out one lazily built NoteDaoImpl shared by all callers. clearAllTables
 * empties the table in a transaction and then compacts the file.
 */
package com.nordedor.panorama.feature_domain_notes_impl.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notes.data.NoteDao;
import app.notes.data.NoteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // volatile so the unlocked first check in noteDao sees a fully constructed instance.
    private volatile NoteDao _noteDao;

    // The fast path returns the cached DAO without locking. Inside the lock, the second null check
    // stops two threads that both saw null from each creating a NoteDaoImpl.
    @Override
    public NoteDao noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized (this) {
                if (_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }

    // Only NoteEntity is observed, with no shadow tables or views, so both maps are empty;
    // observers of queries on that table are notified after writes to it.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NoteEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 6 is the schema version. The first hash string matches the identity hash written into
        // room_master_table, and RoomOpenHelper compares it with the stored row to detect a schema
        // change on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes this harmless on an existing table; the column list must
                // match the expectations in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `colorText` INTEGER NOT NULL, `colorBackground` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reminderTime` INTEGER NOT NULL, `repeatInterval` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row,
                // overwritten on each creation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb317f90b1c2ebd0a9b9566c1c50336d')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Note data is dropped outright; every registered callback then learns of the
                // destructive migration, and a null callback list is skipped.
                _db.execSQL("DROP TABLE IF EXISTS `NoteEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // Forwards first-time creation to each registered callback in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before user callbacks run, so
                // a callback that queries finds a working database and change tracking.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing is needed after migration steps.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before migration steps alter tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected shape: 11 non-null columns, with id at primary-key position 1 and every
                // other column at 0.
                final HashMap<String, TableInfo.Column> _columnsNoteEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsNoteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoteEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("colorText", new TableInfo.Column("colorText", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("colorBackground", new TableInfo.Column("colorBackground", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("reminderTime", new TableInfo.Column("reminderTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("repeatInterval", new TableInfo.Column("repeatInterval", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteEntity = new TableInfo("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity);
                // Reads the live schema; any difference in columns, types, nullability, primary
                // key, foreign keys or indices fails validation with both versions in the message.
                final TableInfo _existingNoteEntity = TableInfo.read(_db, "NoteEntity");
                if (!_infoNoteEntity.equals(_existingNoteEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteEntity(com.nordedor.panorama.feature_domain_notes_impl.data.database.entity.NoteEntity).\n"
                            + " Expected:\n" + _infoNoteEntity + "\n"
                            + " Found:\n" + _existingNoteEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fb317f90b1c2ebd0a9b9566c1c50336d", "b15468d40b34e976c7b2921ca7066ed0");
        // The database file name comes from the configuration; with a null name,
        // SupportSQLiteOpenHelper keeps the database in memory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory supplied in the configuration decides which SQLite implementation backs the
        // helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the configuration allows
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a transaction, so it either removes every row or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NoteEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so a failed DELETE is rolled back. The WAL
            // checkpoint then writes the log back into the main file. VACUUM cannot run inside a
            // transaction, so it reclaims space only when no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps the DAO to the type converters NoteDaoImpl needs, so Room can check that the required
    // converters were provided.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
