package app.notes.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.notes.converter.NoteTypeConverter;
import app.notes.model2.NoteEntity;
import app.notes.model2.NoteType;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Room DAO for the NoteEntity table. Every write runs in its own transaction and must not be
 * called while a suspending transaction is open, because assertNotSuspendingTransaction rejects
 * that.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NoteEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<NoteEntity> updateAdapter;

  private final SharedSQLiteStatement markRemovedStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteRemovedStatement;

  // Converts between NoteType and the number stored in the type column, in both directions.
  private final NoteTypeConverter typeConverter = new NoteTypeConverter();

  public NoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NoteEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose id already exists instead of failing. nullif(?, 0)
        // stores an entity id of 0 as NULL, so 0 means "no id yet": noteId 0 inserts a new row,
        // while noteId 7 replaces row 7. The placeholder order must match the bind positions
        // below.
        return "INSERT OR REPLACE INTO `NoteEntity` (`id`,`title`,`text`,`creationTime`,`lastUpdateTime`,`colorText`,`colorBackground`,`type`,`reminderTime`,`repeatInterval`,`isRemoved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NoteEntity entity) {
        // Positions are 1-based and follow the column list in createQuery. Reordering the columns
        // requires reordering these binds.
        statement.bindLong(1, entity.getNoteId());
        // A null title or text is bound as SQL NULL, so bindString is never passed null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        statement.bindLong(4, entity.getCreationTime());
        statement.bindLong(5, entity.getLastUpdateTime());
        statement.bindLong(6, entity.getColorText());
        statement.bindLong(7, entity.getColorBackground());
        final long _tmp = typeConverter.fromNoteType(entity.getType());
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getReminderTime());
        statement.bindLong(10, entity.getRepeatInterval());
        // Booleans are stored as 1 or 0; the reads treat any non-zero value as true.
        final int _tmp_1 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NoteEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. An id that matches no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `NoteEntity` SET `id` = ?,`title` = ?,`text` = ?,`creationTime` = ?,`lastUpdateTime` = ?,`colorText` = ?,`colorBackground` = ?,`type` = ?,`reminderTime` = ?,`repeatInterval` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NoteEntity entity) {
        statement.bindLong(1, entity.getNoteId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        statement.bindLong(4, entity.getCreationTime());
        statement.bindLong(5, entity.getLastUpdateTime());
        statement.bindLong(6, entity.getColorText());
        statement.bindLong(7, entity.getColorBackground());
        final long _tmp = typeConverter.fromNoteType(entity.getType());
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getReminderTime());
        statement.bindLong(10, entity.getRepeatInterval());
        final int _tmp_1 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // The WHERE binds the same id as the SET, so update never changes a note's key.
        statement.bindLong(12, entity.getNoteId());
      }
    };
    // Shared statements are compiled once and reused. Every acquire must be paired with a release.
    this.markRemovedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The lower-case table name refers to the same table as `NoteEntity`, because SQLite table
        // names ignore case.
        final String _query = "UPDATE noteEntity SET isRemoved = 1, lastUpdateTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noteEntity WHERE id = ?";
        return _query;
      }
    };
    this.deleteRemovedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noteEntity WHERE isRemoved = 1";
        return _query;
      }
    };
  }

  // No converters are needed from outside, since NoteTypeConverter is created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final NoteEntity item) {
    // If the write throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NoteEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written in one transaction: a failure on any item rolls back the entire
      // batch. An empty list writes nothing.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final NoteEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a note that does not exist is silent.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markAsRemoved(final long noteId, final long lastUpdateTime) {
    database.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction begins. In the finally block the transaction
    // ends before the statement is released, so the statement is returned even when execution
    // throws.
    final SupportSQLiteStatement _stmt = markRemovedStatement.acquire();
    _stmt.bindLong(1, lastUpdateTime);
    _stmt.bindLong(2, noteId);
    database.beginTransaction();
    try {
      // The row count is ignored; an unknown noteId leaves the table unchanged.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markRemovedStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long noteId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    _stmt.bindLong(1, noteId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public int deleteRemovedNotes() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRemovedStatement.acquire();
    database.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no note is flagged.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteRemovedStatement.release(_stmt);
    }
  }

  @Override
  @NonNull
  public Flowable<List<NoteEntity>> getAllNotes() {
    // Includes removed notes. Rows are sorted by type value ascending, then by most recent update
    // first.
    final String _sql = "SELECT * FROM noteEntity ORDER BY type ASC, lastUpdateTime DESC";
    // The query is released only in finalize, not at the end of call(), so call() can run more
    // than once against the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, new String[]{"noteEntity"}, new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop. A missing column throws
          // IllegalArgumentException instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "colorText");
          final int _cursorIndexOfColorBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "colorBackground");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatInterval");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          // Pre-sized to the row count; an empty result yields an empty list, never null.
          final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteEntity _item;
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            // Only title and text can come back as null. All other columns are read as primitives.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpColorText;
            _tmpColorText = _cursor.getInt(_cursorIndexOfColorText);
            final int _tmpColorBackground;
            _tmpColorBackground = _cursor.getInt(_cursorIndexOfColorBackground);
            final NoteType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.toNoteType(_tmp);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpRepeatInterval;
            _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
            final boolean _tmpIsRemoved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_1 != 0;
            _item = new NoteEntity(_tmpNoteId,_tmpTitle,_tmpText,_tmpCreationTime,_tmpLastUpdateTime,_tmpColorText,_tmpColorBackground,_tmpType,_tmpReminderTime,_tmpRepeatInterval,_tmpIsRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flowable<List<NoteEntity>> getActiveNotes() {
    // Excludes removed notes and keeps only rows whose stored type is 0. Sorted oldest update
    // first, which is the opposite of getAllNotes.
    final String _sql = "SELECT * FROM noteEntity WHERE isRemoved = 0 AND type = 0 ORDER BY lastUpdateTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, new String[]{"noteEntity"}, new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "colorText");
          final int _cursorIndexOfColorBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "colorBackground");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatInterval");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteEntity _item;
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpColorText;
            _tmpColorText = _cursor.getInt(_cursorIndexOfColorText);
            final int _tmpColorBackground;
            _tmpColorBackground = _cursor.getInt(_cursorIndexOfColorBackground);
            final NoteType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.toNoteType(_tmp);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpRepeatInterval;
            _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
            final boolean _tmpIsRemoved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_1 != 0;
            _item = new NoteEntity(_tmpNoteId,_tmpTitle,_tmpText,_tmpCreationTime,_tmpLastUpdateTime,_tmpColorText,_tmpColorBackground,_tmpType,_tmpReminderTime,_tmpRepeatInterval,_tmpIsRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Single<List<NoteEntity>> getNoteById(final long noteId) {
    final String _sql = "SELECT * FROM noteEntity WHERE id = ?";
    // One argument slot is reserved, and noteId is bound to index 1 when the query is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    return Single.fromCallable(new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "colorText");
          final int _cursorIndexOfColorBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "colorBackground");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatInterval");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteEntity _item;
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpColorText;
            _tmpColorText = _cursor.getInt(_cursorIndexOfColorText);
            final int _tmpColorBackground;
            _tmpColorBackground = _cursor.getInt(_cursorIndexOfColorBackground);
            final NoteType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.toNoteType(_tmp);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpRepeatInterval;
            _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
            final boolean _tmpIsRemoved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_1 != 0;
            _item = new NoteEntity(_tmpNoteId,_tmpTitle,_tmpText,_tmpCreationTime,_tmpLastUpdateTime,_tmpColorText,_tmpColorBackground,_tmpType,_tmpReminderTime,_tmpRepeatInterval,_tmpIsRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
