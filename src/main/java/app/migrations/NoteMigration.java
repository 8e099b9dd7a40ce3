package app.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 6 added the archive: removing a note flags it in isRemoved instead of deleting the row.
 * Notes kept from version 5 start out not removed.
 */
public final class NoteMigration extends Migration {

    public NoteMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `NoteEntity` ADD COLUMN `isRemoved` INTEGER NOT NULL DEFAULT 0");
    }
}
