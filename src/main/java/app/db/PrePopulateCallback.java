/*
 * When Room first creates the database, this callback inserts four sample notes into the
 * noteentity table within one transaction. Each note's text and colors come from app resources
 * resolved through the held Context. The NoteEntity list only carries the text, the two colors and
 * the type into the SQL. Title, reminder fields and the removal flag are written as fixed
 * literals, and both timestamps are set from the current clock. The batch commits only if every
 * insert succeeds; otherwise the finally block ends the transaction without the success mark and
 * all four rows are discarded.
 */
package app.db;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ids.ColorRes;
import app.ids.ResourceIds;
import app.notes.model2.NoteEntity;
import app.notes.model2.NoteType;

import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs only from onCreate, which Room calls once when the database file is first created, so
 * upgrades and later opens never add the samples again.
 */
public final class PrePopulateCallback extends RoomDatabase.Callback {
    /**
     * Used to resolve the sample strings and colors at creation time; the callback keeps it for as
     * long as Room holds the callback.
     */
    private final Context context;

    public PrePopulateCallback(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Returns wall-clock milliseconds; it is called once for creationTime and once for
     * lastUpdateTime, so the two values can differ by a millisecond if the clock ticks between
     * calls.
     */
    private long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The base callback runs first, before any sample rows are written.
        super.onCreate(db);

        // Opens a transaction so the four inserts become visible together or not at all.
        db.beginTransaction();

        try {
            // List order is insertion order: the first two notes are PINNED, the last two DEFAULT,
            // and only the fourth uses its own text color resource. Arguments other than text,
            // colors and type are not read by the insert below.
            final List<NoteEntity> entities = CollectionsKt.listOf(
                    new NoteEntity(
                            0L,
                            null,
                            context.getString(ResourceIds.sampleNoteFirst),
                            0L,
                            0L,
                            ContextCompat.getColor(context, ColorRes.noteText),
                            ContextCompat.getColor(context, ColorRes.noteBackgroundFirst),
                            NoteType.PINNED,
                            0L,
                            0L,
                            false,
                            1818,
                            null
                    ),
                    new NoteEntity(
                            0L,
                            null,
                            context.getString(ResourceIds.sampleNoteSecond),
                            0L,
                            0L,
                            ContextCompat.getColor(context, ColorRes.noteText),
                            ContextCompat.getColor(context, ColorRes.noteBackgroundSecond),
                            NoteType.PINNED,
                            0L,
                            0L,
                            false,
                            1818,
                            null
                    ),
                    new NoteEntity(
                            0L,
                            null,
                            context.getString(ResourceIds.sampleNoteThird),
                            0L,
                            0L,
                            ContextCompat.getColor(context, ColorRes.noteText),
                            ContextCompat.getColor(context, ColorRes.noteBackgroundThird),
                            NoteType.DEFAULT,
                            0L,
                            0L,
                            false,
                            1818,
                            null
                    ),
                    new NoteEntity(
                            0L,
                            null,
                            context.getString(ResourceIds.sampleNoteFourth),
                            0L,
                            0L,
                            ContextCompat.getColor(context, ColorRes.noteTextFourth),
                            ContextCompat.getColor(context, ColorRes.noteBackgroundFourth),
                            NoteType.DEFAULT,
                            0L,
                            0L,
                            false,
                            1818,
                            null
                    )
            );

            // Each entity becomes one INSERT. Title is stored as an empty string, and type is
            // stored as its enum ordinal, so reordering NoteType constants changes what stored
            // rows mean; for example PINNED at ordinal 1 would be written as 1.
            for (final NoteEntity note : entities) {
                // the note text is bound as an argument so quotes in it cannot break the statement
                db.execSQL(StringsKt.trimIndent(
                        "\n" +
                        "                           INSERT INTO noteentity (\n" +
                        "                               title, text,\n" +
                        "                               creationTime, lastUpdateTime,\n" +
                        "                               colorText, colorBackground,\n" +
                        "                               type,\n" +
                        "                               reminderTime, repeatInterval,\n" +
                        "                               isRemoved\n" +
                        "                           )\n" +
                        "\n" +
                        "                           VALUES (\n" +
                        "                               '', ?,\n" +
                        "                               " + now() + ", " + now() + ",\n" +
                        "                               " + note.getColorText() + ", " + note.getColorBackground() + ",\n" +
                        "                               " + note.getType().ordinal() + ",\n" +
                        "                               0, 0,\n" +
                        "                               0\n" +
                        "                           )\n" +
                        "                       "
                ), new Object[]{note.getText()});
            }

            // Without this mark, endTransaction rolls the inserts back even when none of them
            // threw.
            db.setTransactionSuccessful();
        } finally {
            // Runs even when an insert throws, so the transaction is always closed; with no
            // success mark, the rows written so far are discarded.
            db.endTransaction();
        }
    }
}
