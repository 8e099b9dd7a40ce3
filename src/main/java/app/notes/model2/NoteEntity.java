/*
 * Immutable note record with eleven fields, value-based equals and hashCode over all of them, and
 * a toString that lists each field. The second constructor replaces masked arguments with defaults
 * and then delegates to the first, which null-checks title, text and type.
 */
package app.notes.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteEntity {

    private final long id;

    private final String title;

    private final String text;

    private final long creationTime;

    private final long lastUpdateTime;

    private final int colorText;

    private final int colorBackground;

    private final NoteType type;

    private final long reminderTime;

    private final long repeatInterval;

    private final boolean isRemoved;

    /**
     * Title, text and type are checked with Intrinsics before any field is set; the time, color
     * and interval values are stored unchecked, so negatives or zero pass through.
     */
    public NoteEntity(long id, String title, String text, long creationTime, long lastUpdateTime, int colorText, int colorBackground, NoteType type, long reminderTime, long repeatInterval, boolean isRemoved) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.title = title;
        this.text = text;
        this.creationTime = creationTime;
        this.lastUpdateTime = lastUpdateTime;
        this.colorText = colorText;
        this.colorBackground = colorBackground;
        this.type = type;
        this.reminderTime = reminderTime;
        this.repeatInterval = repeatInterval;
        this.isRemoved = isRemoved;
    }

    // Default-arguments constructor: each bit set in mask replaces that argument with its default value
    public NoteEntity(long id, String title, String text, long creationTime, long lastUpdateTime, int colorText, int colorBackground, NoteType type, long reminderTime, long repeatInterval, boolean isRemoved,
            int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so id always comes from the argument. Example: mask 0x6 turns
        // title and text into empty strings and keeps everything else; mask 0x80 sets type to
        // PINNED, not DEFAULT.
        this(id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : text, (mask & 8) != 0 ? 0L : creationTime,
                (mask & 0x10) != 0 ? 0L : lastUpdateTime, (mask & 0x20) != 0 ? 0 : colorText,
                (mask & 0x40) != 0 ? 0 : colorBackground, (mask & 0x80) != 0 ? NoteType.PINNED : type,
                (mask & 0x100) != 0 ? 0L : reminderTime, (mask & 0x200) != 0 ? 0L : repeatInterval,
                (mask & 0x400) != 0 ? false : isRemoved);
    }

    public final int getColorBackground() {
        return colorBackground;
    }

    public final int getColorText() {
        return colorText;
    }

    public final long getCreationTime() {
        return creationTime;
    }

    /**
     * Returns the id field under a different getter name.
     */
    public final long getNoteId() {
        return id;
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Compares all eleven fields, so two notes with the same id but a different lastUpdateTime are
     * unequal; type is compared by reference, which is enough for enum constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoteEntity)) {
            return false;
        }
        NoteEntity other = (NoteEntity) o;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (creationTime != other.creationTime) {
            return false;
        }
        if (lastUpdateTime != other.lastUpdateTime) {
            return false;
        }
        if (colorText != other.colorText) {
            return false;
        }
        if (colorBackground != other.colorBackground) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (reminderTime != other.reminderTime) {
            return false;
        }
        if (repeatInterval != other.repeatInterval) {
            return false;
        }
        return isRemoved == other.isRemoved;
    }

    public final long getReminderTime() {
        return reminderTime;
    }

    public final long getRepeatInterval() {
        return repeatInterval;
    }

    public final String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the same eleven fields
        // as equals so equal notes hash equally. Int overflow simply wraps around.
        int result = (((((((((Long.hashCode(id) * 31 + title.hashCode()) * 31 + text.hashCode()) * 31
                + Long.hashCode(creationTime)) * 31 + Long.hashCode(lastUpdateTime)) * 31 + colorText) * 31
                + colorBackground) * 31 + type.hashCode()) * 31 + Long.hashCode(reminderTime)) * 31
                + Long.hashCode(repeatInterval)) * 31;
        // isRemoved contributes 1 or 0 after the final multiplication by 31.
        return result + (isRemoved ? 1 : 0);
    }

    public final String getTitle() {
        return title;
    }

    public final NoteType getType() {
        return type;
    }

    public final boolean isRemoved() {
        return isRemoved;
    }

    @Override
    public String toString() {
        // Includes title and text in full, so the output grows with the note's contents.
        return "NoteEntity(id=" + id + ", title=" + title + ", text=" + text + ", creationTime=" + creationTime
                + ", lastUpdateTime=" + lastUpdateTime + ", colorText=" + colorText + ", colorBackground="
                + colorBackground + ", type=" + type + ", reminderTime=" + reminderTime + ", repeatInterval="
                + repeatInterval + ", isRemoved=" + isRemoved + ")";
    }
}
