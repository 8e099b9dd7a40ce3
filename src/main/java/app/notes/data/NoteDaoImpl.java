/*
 * Stores notes in a Room database using fixed SQL for the NoteEntity table. The constructor
 * prepares reusable statements once. Each write method runs its statement inside a transaction
 * that commits only if the statement returns without throwing, and it then releases any shared
 * statement. Reads return RxJava streams: the two list queries run again whenever Room reports a
 * change to the note table, while the lookup by id runs once per subscription. Removal can take
 * two steps: markAsRemoved flags a row and stamps its update time, and deleteRemovedNotes later
 * drops every flagged row; deleteById removes a single row directly.
 */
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  // Supplies every statement and transaction; all methods work against this one database.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NoteEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<NoteEntity> updateAdapter;

  // Shared statements compile their SQL once and are handed out by acquire. Each caller releases
  // in finally so the next call can reuse the statement.
  private final SharedSQLiteStatement markRemovedStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteRemovedStatement;

  // Maps NoteType to and from the integer stored in the type column; the same instance serves both
  // binding and reading.
  private final NoteTypeConverter typeConverter = new NoteTypeConverter();

  public NoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NoteEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which leaves key assignment to the table. A nonzero
        // id that conflicts with an existing row's key makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `NoteEntity` (`id`,`title`,`text`,`creationTime`,`lastUpdateTime`,`colorText`,`colorBackground`,`type`,`reminderTime`,`repeatInterval`,`isRemoved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NoteEntity entity) {
        // Placeholder indexes start at 1 and follow the column order of the query above.
        // Reordering one side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getNoteId());
        // Title and text may be null; bindNull stores SQL NULL for them.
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
        // Stores the converter's integer, not the enum name, so the type conditions in the queries
        // compare against that integer.
        statement.bindLong(8, typeConverter.fromNoteType(entity.getType()));
        statement.bindLong(9, entity.getReminderTime());
        statement.bindLong(10, entity.getRepeatInterval());
        // The boolean is stored as 1 or 0; the reads below treat any nonzero value as true.
        statement.bindLong(11, entity.isRemoved() ? 1 : 0);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NoteEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement instead of replacing a row. The
        // SET clause also rewrites id, with the same value as the WHERE key.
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
        statement.bindLong(8, typeConverter.fromNoteType(entity.getType()));
        statement.bindLong(9, entity.getReminderTime());
        statement.bindLong(10, entity.getRepeatInterval());
        statement.bindLong(11, entity.isRemoved() ? 1 : 0);
        // The twelfth placeholder is the WHERE key and repeats the entity id, so a note with no
        // matching row changes nothing.
        statement.bindLong(12, entity.getNoteId());
      }
    };
    this.markRemovedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The row stays in the table with isRemoved set, so getActiveNotes stops returning it
        // while getAllNotes still does. SQLite compares table names without case, so noteEntity
        // and `NoteEntity` name the same table.
        return "UPDATE noteEntity SET isRemoved = 1, lastUpdateTime = ? WHERE id = ?";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM noteEntity WHERE id = ?";
      }
    };
    this.deleteRemovedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Purges every row flagged by markAsRemoved in one statement.
        return "DELETE FROM noteEntity WHERE isRemoved = 1";
      }
    };
  }

  // Reports no converter classes; typeConverter is created directly as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final NoteEntity item) {
    // Room's guard against running this blocking call inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row. If insertion throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls the work back.
      long result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NoteEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All items go through one transaction, so a failure on any item leaves none of them stored.
      // An empty list commits with no changes.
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
      // handle returns the number of changed rows, which is discarded here, so callers cannot tell
      // whether the note existed.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markAsRemoved(final long noteId, final long lastUpdateTime) {
    database.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, update time first and id second, to match
    // the query. For example, markAsRemoved(7, 1000) sets isRemoved to 1 and lastUpdateTime to
    // 1000 on row 7.
    final SupportSQLiteStatement statement = markRemovedStatement.acquire();
    statement.bindLong(1, lastUpdateTime);
    statement.bindLong(2, noteId);
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, even on failure, so each acquire is matched by exactly one
      // release.
      markRemovedStatement.release(statement);
    }
  }

  @Override
  public void deleteById(final long noteId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = deleteByIdStatement.acquire();
    statement.bindLong(1, noteId);
    database.beginTransaction();
    try {
      // Deletes the row whether or not it was flagged; a missing id deletes nothing and raises no
      // error.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(statement);
    }
  }

  @Override
  public int deleteRemovedNotes() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = deleteRemovedStatement.acquire();
    database.beginTransaction();
    try {
      // Number of deleted rows: for example 3 when three notes had been flagged, and 0 when none
      // were.
      final int result = statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
      deleteRemovedStatement.release(statement);
    }
  }

  @Override
  @NonNull
  public Flowable<List<NoteEntity>> getAllNotes() {
    // Sorts by type first, then by newest update first within each type. Removed notes are
    // included.
    final String sql = "SELECT * FROM noteEntity ORDER BY type ASC, lastUpdateTime DESC";
    // Takes no bind arguments; the same query object serves every run of the callable below.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    // Room runs call again after each change it tracks in the noteEntity table and emits the new
    // list to subscribers.
    return RxRoom.createFlowable(database, new String[]{"noteEntity"}, new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        // The cursor is closed in finally, even when reading a row throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // Column positions are resolved once, before the loop; a column missing from the result
          // throws IllegalArgumentException.
          final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
          final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
          final int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
          final int colorTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorText");
          final int colorBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorBackground");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int reminderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderTime");
          final int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
          final int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
          // Presized to the row count so that appending never has to grow the list.
          final List<NoteEntity> result = new ArrayList<NoteEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            final NoteEntity entity;
            final long id;
            id = cursor.getLong(idIndex);
            final String title;
            // SQL NULL in title or text becomes a Java null instead of a string.
            if (cursor.isNull(titleIndex)) {
              title = null;
            } else {
              title = cursor.getString(titleIndex);
            }
            final String text;
            if (cursor.isNull(textIndex)) {
              text = null;
            } else {
              text = cursor.getString(textIndex);
            }
            final long creationTime;
            creationTime = cursor.getLong(creationTimeIndex);
            final long lastUpdateTime;
            lastUpdateTime = cursor.getLong(lastUpdateTimeIndex);
            final int colorText;
            colorText = cursor.getInt(colorTextIndex);
            final int colorBackground;
            colorBackground = cursor.getInt(colorBackgroundIndex);
            final NoteType type;
            final int typeValue;
            typeValue = cursor.getInt(typeIndex);
            // Decodes the stored integer back into a NoteType; NoteTypeConverter decides which
            // integer maps to which type.
            type = typeConverter.toNoteType(typeValue);
            final long reminderTime;
            reminderTime = cursor.getLong(reminderTimeIndex);
            final long repeatInterval;
            repeatInterval = cursor.getLong(repeatIntervalIndex);
            final boolean isRemoved;
            final int isRemovedValue;
            isRemovedValue = cursor.getInt(isRemovedIndex);
            // Any nonzero stored value, for example 2, reads as removed.
            isRemoved = isRemovedValue != 0;
            entity = new NoteEntity(id,title,text,creationTime,lastUpdateTime,colorText,colorBackground,type,reminderTime,repeatInterval,isRemoved);
            result.add(entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage collected, because the
        // Flowable may run it again for as long as it lives.
        query.release();
      }
    });
  }

  @Override
  @NonNull
  public Flowable<List<NoteEntity>> getActiveNotes() {
    // Keeps only unflagged notes whose type column is 0, ordered oldest update first, the reverse
    // of the time order in getAllNotes.
    final String sql = "SELECT * FROM noteEntity WHERE isRemoved = 0 AND type = 0 ORDER BY lastUpdateTime ASC";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    // Queried again on each change to the note table, so a note passed to markAsRemoved drops out
    // of the next emission.
    return RxRoom.createFlowable(database, new String[]{"noteEntity"}, new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
          final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
          final int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
          final int colorTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorText");
          final int colorBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorBackground");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int reminderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderTime");
          final int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
          final int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
          final List<NoteEntity> result = new ArrayList<NoteEntity>(cursor.getCount());
          // Maps each row exactly as getAllNotes does, field for field.
          while (cursor.moveToNext()) {
            final NoteEntity entity;
            final long id;
            id = cursor.getLong(idIndex);
            final String title;
            if (cursor.isNull(titleIndex)) {
              title = null;
            } else {
              title = cursor.getString(titleIndex);
            }
            final String text;
            if (cursor.isNull(textIndex)) {
              text = null;
            } else {
              text = cursor.getString(textIndex);
            }
            final long creationTime;
            creationTime = cursor.getLong(creationTimeIndex);
            final long lastUpdateTime;
            lastUpdateTime = cursor.getLong(lastUpdateTimeIndex);
            final int colorText;
            colorText = cursor.getInt(colorTextIndex);
            final int colorBackground;
            colorBackground = cursor.getInt(colorBackgroundIndex);
            final NoteType type;
            final int typeValue;
            typeValue = cursor.getInt(typeIndex);
            type = typeConverter.toNoteType(typeValue);
            final long reminderTime;
            reminderTime = cursor.getLong(reminderTimeIndex);
            final long repeatInterval;
            repeatInterval = cursor.getLong(repeatIntervalIndex);
            final boolean isRemoved;
            final int isRemovedValue;
            isRemovedValue = cursor.getInt(isRemovedIndex);
            isRemoved = isRemovedValue != 0;
            entity = new NoteEntity(id,title,text,creationTime,lastUpdateTime,colorText,colorBackground,type,reminderTime,repeatInterval,isRemoved);
            result.add(entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release-on-collection rule as in getAllNotes.
        query.release();
      }
    });
  }

  @Override
  @NonNull
  public Single<List<NoteEntity>> getNoteById(final long noteId) {
    final String sql = "SELECT * FROM noteEntity WHERE id = ?";
    // One placeholder, bound here once with the requested id; every subscription reuses that
    // binding.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    query.bindLong(1, noteId);
    // Runs the query once per subscription, on whatever thread subscribes, and does not watch for
    // later changes.
    return Single.fromCallable(new Callable<List<NoteEntity>>() {
      @Override
      @NonNull
      public List<NoteEntity> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
          final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
          final int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
          final int colorTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorText");
          final int colorBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorBackground");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int reminderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderTime");
          final int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
          final int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
          // When no row matches, the result is an empty list, not an error.
          final List<NoteEntity> result = new ArrayList<NoteEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            final NoteEntity entity;
            final long id;
            id = cursor.getLong(idIndex);
            final String title;
            if (cursor.isNull(titleIndex)) {
              title = null;
            } else {
              title = cursor.getString(titleIndex);
            }
            final String text;
            if (cursor.isNull(textIndex)) {
              text = null;
            } else {
              text = cursor.getString(textIndex);
            }
            final long creationTime;
            creationTime = cursor.getLong(creationTimeIndex);
            final long lastUpdateTime;
            lastUpdateTime = cursor.getLong(lastUpdateTimeIndex);
            final int colorText;
            colorText = cursor.getInt(colorTextIndex);
            final int colorBackground;
            colorBackground = cursor.getInt(colorBackgroundIndex);
            final NoteType type;
            final int typeValue;
            typeValue = cursor.getInt(typeIndex);
            type = typeConverter.toNoteType(typeValue);
            final long reminderTime;
            reminderTime = cursor.getLong(reminderTimeIndex);
            final long repeatInterval;
            repeatInterval = cursor.getLong(repeatIntervalIndex);
            final boolean isRemoved;
            final int isRemovedValue;
            isRemovedValue = cursor.getInt(isRemovedIndex);
            isRemoved = isRemovedValue != 0;
            entity = new NoteEntity(id,title,text,creationTime,lastUpdateTime,colorText,colorBackground,type,reminderTime,repeatInterval,isRemoved);
            result.add(entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release-on-collection rule as the list queries.
        query.release();
      }
    });
  }
}
