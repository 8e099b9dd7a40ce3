/*
 * Immutable, parcelable view state of the note editor, holding the text, background and text
 * colours, note type, optional reminder data and per-type note counts. Changes go through copy or
 * copy$default, which always build a new instance; the default-argument variants use bit masks to
 * choose which values to keep or replace. writeToParcel and StateCreator must write and read the
 * fields in the same order, with AmountOfNotes written inline as three ints. equals and hashCode
 * cover every field, so two states with the same content compare equal.
 */
package app.noteeditor;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor.api.EditorParams.ExistingNote.ReminderData;
import app.notes.model.NoteType;
import app.ui.base.ViewState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import richtext.IntColor;

public final class EditorState implements ViewState {
    /**
     * Framework entry point for reading back a state that writeToParcel wrote.
     */
    public static final Parcelable.Creator<EditorState> CREATOR = new StateCreator();
    private final AmountOfNotes amountOfNotes;
    private final IntColor colorBackground;
    private final IntColor colorText;
    /**
     * The only field allowed to be null; the constructor checks all the others.
     */
    private final ReminderData reminderData;
    private final String text;
    private final NoteType type;

    private static final class StateCreator implements Parcelable.Creator<EditorState> {
        @Override
        public final EditorState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel writes: text, background, text colour, type name,
            // reminder data, then the three counts. The type is restored from its name by valueOf,
            // which throws IllegalArgumentException for a name that no NoteType constant has. The
            // counts are read through AmountOfNotes.CREATOR directly, matching how they were
            // written.
            return new EditorState(parcel.readString(), parcel.readParcelable(EditorState.class.getClassLoader()),
                    parcel.readParcelable(EditorState.class.getClassLoader()), NoteType.valueOf(parcel.readString()),
                    parcel.readParcelable(EditorState.class.getClassLoader()),
                    AmountOfNotes.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final EditorState[] newArray(int size) {
            return new EditorState[size];
        }
    }

    public EditorState(String text, IntColor colorBackground, IntColor colorText, NoteType type, ReminderData reminderData, AmountOfNotes amountOfNotes) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(colorBackground, "colorBackground");
        Intrinsics.checkNotNullParameter(colorText, "colorText");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(amountOfNotes, "amountOfNotes");
        this.text = text;
        this.colorBackground = colorBackground;
        this.colorText = colorText;
        this.type = type;
        this.reminderData = reminderData;
        this.amountOfNotes = amountOfNotes;
    }

    public EditorState(String text, IntColor colorBackground, IntColor colorText, NoteType type, ReminderData reminderData, AmountOfNotes amountOfNotes, int mask, DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 16 sets reminderData to null, and bit 32 replaces
        // amountOfNotes with all-zero counts. The lower bits are not looked at, so the first four
        // arguments must always be supplied.
        this(text, colorBackground, colorText, type, (mask & 16) != 0 ? null : reminderData, (mask & 32) != 0 ? new AmountOfNotes(0, 0, 0, 7, null) : amountOfNotes);
    }

    /**
     * Each set bit keeps the current value of one field, from 1 for text up to 32 for
     * amountOfNotes. For example, mask 62 replaces only the text and keeps the other five fields.
     * The marker argument is ignored.
     */
    public static EditorState copy$default(EditorState editorState, String text, IntColor colorBackground, IntColor colorText, NoteType type, ReminderData reminderData, AmountOfNotes amountOfNotes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            text = editorState.text;
        }
        if ((mask & 2) != 0) {
            colorBackground = editorState.colorBackground;
        }
        if ((mask & 4) != 0) {
            colorText = editorState.colorText;
        }
        if ((mask & 8) != 0) {
            type = editorState.type;
        }
        if ((mask & 16) != 0) {
            reminderData = editorState.reminderData;
        }
        if ((mask & 32) != 0) {
            amountOfNotes = editorState.amountOfNotes;
        }
        return editorState.copy(text, colorBackground, colorText, type, reminderData, amountOfNotes);
    }

    public final EditorState copy(String text, IntColor colorBackground, IntColor colorText, NoteType type, ReminderData reminderData, AmountOfNotes amountOfNotes) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(colorBackground, "colorBackground");
        Intrinsics.checkNotNullParameter(colorText, "colorText");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(amountOfNotes, "amountOfNotes");
        // Always returns a new instance and leaves this one unchanged.
        return new EditorState(text, colorBackground, colorText, type, reminderData, amountOfNotes);
    }

    public final AmountOfNotes getAmountOfNotes() {
        return this.amountOfNotes;
    }

    public final IntColor getColorBackground() {
        return this.colorBackground;
    }

    public int describeContents() {
        return 0;
    }

    public final IntColor getColorText() {
        return this.colorText;
    }

    /**
     * Compares every field in declaration order; reminderData may be null on either side, and
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorState)) {
            return false;
        }
        EditorState editorState = (EditorState) obj;
        if (!Intrinsics.areEqual(this.text, editorState.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorBackground, editorState.colorBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorText, editorState.colorText)) {
            return false;
        }
        // NoteType is an enum, so comparing identity is enough.
        if (this.type != editorState.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reminderData, editorState.reminderData)) {
            return false;
        }
        return Intrinsics.areEqual(this.amountOfNotes, editorState.amountOfNotes);
    }

    public final ReminderData getReminderData() {
        return this.reminderData;
    }

    public final String getText() {
        return this.text;
    }

    public final NoteType getType() {
        return this.type;
    }

    public int hashCode() {
        int hashCode = ((((((this.text.hashCode() * 31) + this.colorBackground.hashCode()) * 31) + this.colorText.hashCode()) * 31) + this.type.hashCode()) * 31;
        // A null reminder adds 0, which agrees with equals treating two null reminders as equal.
        ReminderData reminder = this.reminderData;
        return ((hashCode + (reminder == null ? 0 : reminder.hashCode())) * 31) + this.amountOfNotes.hashCode();
    }

    public String toString() {
        return "State(text=" + this.text + ", colorBackground=" + this.colorBackground + ", colorText=" + this.colorText + ", type=" + this.type + ", reminderData=" + this.reminderData + ", amountOfNotes=" + this.amountOfNotes + ")";
    }

    /**
     * This field order is what StateCreator reads back, so the two must change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.text);
        parcel.writeParcelable(this.colorBackground, flags);
        parcel.writeParcelable(this.colorText, flags);
        // Written by name so the reading side can restore it with valueOf.
        parcel.writeString(this.type.name());
        parcel.writeParcelable(this.reminderData, flags);
        // Written inline rather than through writeParcelable, so no class name comes before the
        // counts. The reader must therefore call AmountOfNotes.CREATOR directly instead of
        // readParcelable.
        this.amountOfNotes.writeToParcel(parcel, flags);
    }

    /**
     * Counts of pinned, reminder and default notes, held as plain ints with no range check.
     */
    public static final class AmountOfNotes implements Parcelable {
        public static final Parcelable.Creator<AmountOfNotes> CREATOR = new AmountCreator();
        private final int amountOfDefaultNotes;
        private final int amountOfPinnedNotes;
        private final int amountOfReminderNotes;

        private static final class AmountCreator implements Parcelable.Creator<AmountOfNotes> {
            @Override
            public final AmountOfNotes createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads pinned, reminder and default counts in the order writeToParcel writes
                // them.
                return new AmountOfNotes(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override
            public final AmountOfNotes[] newArray(int size) {
                return new AmountOfNotes[size];
            }
        }

        public AmountOfNotes() {
            // Mask 7 sets all three default bits, so this constructor gives zero counts.
            this(0, 0, 0, 7, null);
        }

        public AmountOfNotes(int pinned, int reminder, int defaults) {
            this.amountOfPinnedNotes = pinned;
            this.amountOfReminderNotes = reminder;
            this.amountOfDefaultNotes = defaults;
        }

        public AmountOfNotes(int pinned, int reminder, int defaults, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 each replace one count with 0. For example, mask 5 zeroes the pinned
            // and default counts and keeps only the reminder count.
            this((mask & 1) != 0 ? 0 : pinned, (mask & 2) != 0 ? 0 : reminder, (mask & 4) != 0 ? 0 : defaults);
        }

        public final int getAmountOfDefaultNotes() {
            return this.amountOfDefaultNotes;
        }

        public final int getAmountOfPinnedNotes() {
            return this.amountOfPinnedNotes;
        }

        public final int getAmountOfReminderNotes() {
            return this.amountOfReminderNotes;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AmountOfNotes)) {
                return false;
            }
            AmountOfNotes amountOfNotes = (AmountOfNotes) obj;
            if (this.amountOfPinnedNotes != amountOfNotes.amountOfPinnedNotes) {
                return false;
            }
            if (this.amountOfReminderNotes != amountOfNotes.amountOfReminderNotes) {
                return false;
            }
            return this.amountOfDefaultNotes == amountOfNotes.amountOfDefaultNotes;
        }

        public int hashCode() {
            // Combines the counts in the same pinned, reminder, default order that equals compares
            // them.
            return (((this.amountOfPinnedNotes * 31) + this.amountOfReminderNotes) * 31) + this.amountOfDefaultNotes;
        }

        public String toString() {
            return "AmountOfNotes(amountOfPinnedNotes=" + this.amountOfPinnedNotes + ", amountOfReminderNotes=" + this.amountOfReminderNotes + ", amountOfDefaultNotes=" + this.amountOfDefaultNotes + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(this.amountOfPinnedNotes);
            parcel.writeInt(this.amountOfReminderNotes);
            parcel.writeInt(this.amountOfDefaultNotes);
        }
    }
}
