package notes.backup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.notes.backup.BackupRepository;
import app.notes.model.Note;
import app.notes.model.NoteType;
import io.reactivex.Single;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json representation of backup.
 */
public final class NotesJsonSerializer implements BackupRepository {

    public static final Companion Companion = new Companion(null);

    /**
     * JSON structure keys
     */
    private static final String ID = "id";
    /**
     * These key names are the backup file format; renaming one breaks import of files already
     * written.
     */
    private static final String TEXT = "text";
    private static final String CREATION_TIME = "creation_time";
    private static final String COLOR_TEXT = "color_text";
    private static final String COLOR_BACKGROUND = "color_background";
    private static final String TYPE = "type";
    private static final String REMINDER_TIME = "reminder_time";
    private static final String REPEAT_INTERVAL = "repeat_interval";
    private static final String IS_REMOVED = "is_removed";

    private final BackupFileManager fileManager;

    /**
     * Singular constructor.
     *
     * @param fileManager I/O manager
     */
    public NotesJsonSerializer(BackupFileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * Exports the given notes to a json file.
     *
     * @param data array of notes
     * @return name of the saved file
     */
    @Override
    public Single<String> exportNotes(List<Note> data) {
        // Serialization and the write run inside the Single chain; the filename is emitted only
        // after writeFile returns.
        return Single.fromCallable(() -> toJson(data))
                .map(array -> {
                    // The name carries no extension; the file manager decides whether to add one.
                    String filename = getFilename();
                    fileManager.writeFile(
                            filename,
                            array.toString().getBytes(Charsets.UTF_8)
                    );
                    return filename;
                });
    }

    /**
     * Imports form serialized json to a native data structure.
     *
     * @param uriString uri of the backup file
     * @return collection of notes
     */
    @Override
    public Single<List<Note>> importNotes(String uriString) {
        // The whole file is read as one string and parsed as a top-level JSON array; a top-level
        // object fails to parse.
        return Single.fromCallable(() -> fileManager.readFile(uriString))
                .map(JSONArray::new)
                .map(this::fromJson);
    }

    /**
     * Serializes the list of input notes
     *
     * @param data notes as a native structure
     * @return notes as a json object
     * @throws JSONException in case of the problems with the structure
     */
    private JSONArray toJson(List<Note> data) throws JSONException {
        JSONArray array = new JSONArray();
        for (Note note : data) {
            JSONObject jsonNote = new JSONObject();
            // Written for completeness; fromJson does not read it back.
            jsonNote.put(ID, note.getNoteId());
            jsonNote.put(TEXT, note.getText());
            jsonNote.put(CREATION_TIME, note.getCreationTime());
            jsonNote.put(COLOR_TEXT, note.getColorText());
            jsonNote.put(COLOR_BACKGROUND, note.getColorBackground());
            // The type is stored as an enum ordinal, so reordering or inserting NoteType constants
            // changes the meaning of existing backups.
            jsonNote.put(TYPE, note.getType().ordinal());
            jsonNote.put(REMINDER_TIME, note.getReminderTime());
            jsonNote.put(REPEAT_INTERVAL, note.getRepeatInterval());
            jsonNote.put(IS_REMOVED, note.isRemoved());
            array.put(jsonNote);
        }

        return array;
    }

    /**
     * Parses the json object and returns the list of notes.
     *
     * @param data json object with notes data
     * @return collection of notes
     * @throws JSONException in case of the problems with the structure
     */
    private List<Note> fromJson(JSONArray data) throws JSONException {
        List<Note> notes = new ArrayList<>();
        // The length is read once; the array is not changed during the loop.
        for (int i = 0, end = data.length(); i < end; i++) {
            JSONObject jsonNote = data.getJSONObject(i);
            // Each imported note gets id 0. An ordinal outside NoteType's range throws
            // ArrayIndexOutOfBoundsException; a missing key throws JSONException.
            notes.add(new Note(
                    0L,
                    jsonNote.getString(TEXT),
                    jsonNote.getLong(CREATION_TIME),
                    jsonNote.getInt(COLOR_TEXT),
                    jsonNote.getInt(COLOR_BACKGROUND),
                    NoteType.values()[jsonNote.getInt(TYPE)],
                    jsonNote.getLong(REMINDER_TIME),
                    jsonNote.getLong(REPEAT_INTERVAL),
                    jsonNote.getBoolean(IS_REMOVED)
            ));
        }

        return CollectionsKt.toList(notes);
    }

    /**
     * Forms filename in such format: "panorama-notes-backup-<date>-<time>".
     *
     * @return the name of the file
     */
    private String getFilename() {
        // The pattern gives two-digit day, month and year, then time to the second, so two exports
        // within the same second produce the same name.
        return String.format(
                "panorama-notes-backup-%s",
                DateFormatter.INSTANCE.format(DateFormatter.INSTANCE.currentTimeMillis(), "dd.MM.yy-HH.mm.ss")
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
