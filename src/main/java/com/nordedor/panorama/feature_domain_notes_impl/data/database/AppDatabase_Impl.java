package com.nordedor.panorama.feature_domain_notes_impl.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.notes.data.NoteDao;
import app.notes.data.NoteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // Volatile so that a thread skipping the lock in noteDao sees a fully built DAO.
    private volatile NoteDao _noteDao;

    @Override
    public NoteDao noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            // Checked again under the lock so that two racing threads create only one NoteDaoImpl
            // for this database.
            synchronized (this) {
                if (_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so only changes to NoteEntity are tracked for
        // invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NoteEntity");
    }

    @Override
    protected y0.c_2 createOpenHelper(final DatabaseConfiguration configuration) {
        // The 6 is the schema version; changing the table needs a new version and a matching
        // identity hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void a(final y0.b_2 _db) {
                // IF NOT EXISTS makes this harmless on an existing table; the column list must
                // match the expectations in g.
                _db.r("CREATE TABLE IF NOT EXISTS `NoteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `colorText` INTEGER NOT NULL, `colorBackground` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reminderTime` INTEGER NOT NULL, `repeatInterval` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL)");
                _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row; this hash must equal the first hash passed to
                // the helper below.
                _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb317f90b1c2ebd0a9b9566c1c50336d')");
            }

            @Override
            public void b(final y0.b_2 _db) {
                // Destructive: all rows of NoteEntity are lost.
                _db.r("DROP TABLE IF EXISTS `NoteEntity`");
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(final y0.b_2 _db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final y0.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.t(_db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final y0.b_2 _db) {
            }

            @Override
            public void f(final y0.b_2 _db) {
                x0.c_2.a(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(final y0.b_2 _db) {
                // There are eleven expected columns, all NOT NULL, and only id has primary key
                // position 1; names and types must match the CREATE TABLE above exactly.
                final HashMap<String, x0.f_2.a_2> _columnsNoteEntity = new HashMap<String, x0.f_2.a_2>(11);
                _columnsNoteEntity.put("id", new x0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNoteEntity.put("title", new x0.f_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("text", new x0.f_2.a_2("text", "TEXT", true, 0, null, 1));
                _columnsNoteEntity.put("creationTime", new x0.f_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("lastUpdateTime", new x0.f_2.a_2("lastUpdateTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("colorText", new x0.f_2.a_2("colorText", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("colorBackground", new x0.f_2.a_2("colorBackground", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("type", new x0.f_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("reminderTime", new x0.f_2.a_2("reminderTime", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("repeatInterval", new x0.f_2.a_2("repeatInterval", "INTEGER", true, 0, null, 1));
                _columnsNoteEntity.put("isRemoved", new x0.f_2.a_2("isRemoved", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so adding either to the table without
                // adding it here fails validation.
                final HashSet<x0.f_2.b_2> _foreignKeysNoteEntity = new HashSet<x0.f_2.b_2>(0);
                final HashSet<x0.f_2.d_2> _indicesNoteEntity = new HashSet<x0.f_2.d_2>(0);
                final x0.f_2 _infoNoteEntity = new x0.f_2("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity);
                final x0.f_2 _existingNoteEntity = x0.f_2.a(_db, "NoteEntity");
                // Any difference in columns, keys or indices returns an invalid result whose
                // message lists both the expected and the found schema.
                if (!_infoNoteEntity.equals(_existingNoteEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteEntity(com.nordedor.panorama.feature_domain_notes_impl.data.database.entity.NoteEntity).\n"
                            + " Expected:\n" + _infoNoteEntity + "\n"
                            + " Found:\n" + _existingNoteEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fb317f90b1c2ebd0a9b9566c1c50336d", "b15468d40b34e976c7b2921ca7066ed0");
        final y0.c_2.b_2 _sqliteConfig = y0.c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(_openCallback)
                .a();
        final y0.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // NoteDao is mapped to whatever converters NoteDaoImpl reports.
        _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
