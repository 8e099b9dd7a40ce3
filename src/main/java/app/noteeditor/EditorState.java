package app.noteeditor;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor.api.EditorParams.ExistingNote.ReminderData;
import app.notes.model.NoteType;
import app.ui.base.ViewState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import richtext.IntColor;

/**
 * Immutable editor state that can be written to and read from a Parcel. Changes are made through
 * copy.
 */
public final class EditorState implements ViewState {
    public static final Parcelable.Creator<EditorState> CREATOR = new StateCreator();
    private final AmountOfNotes amountOfNotes;
    private final IntColor colorBackground;
    private final IntColor colorText;
    private final ReminderData reminderData;
    private final String text;
    private final NoteType type;

    private static final class StateCreator implements Parcelable.Creator<EditorState> {
        @Override
        public final EditorState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order exactly. The type is restored by name, so an
            // unknown name makes valueOf throw IllegalArgumentException. The reminder may come
            // back null.
            return new EditorState(parcel.readString(), (IntColor) parcel.readParcelable(EditorState.class.getClassLoader()),
                    (IntColor) parcel.readParcelable(EditorState.class.getClassLoader()), NoteType.valueOf(parcel.readString()),
                    (ReminderData) parcel.readParcelable(EditorState.class.getClassLoader()),
                    AmountOfNotes.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final EditorState[] newArray(int size) {
            return new EditorState[size];
        }
    }

    /**
     * Only reminderData may be null. Every other argument is checked and rejected when null.
     */
    public EditorState(String str, IntColor intColor, IntColor intColor2, NoteType noteType, ReminderData reminderData2, AmountOfNotes amountOfNotes2) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(intColor, "colorBackground");
        Intrinsics.checkNotNullParameter(intColor2, "colorText");
        Intrinsics.checkNotNullParameter(noteType, "type");
        Intrinsics.checkNotNullParameter(amountOfNotes2, "amountOfNotes");
        this.text = str;
        this.colorBackground = intColor;
        this.colorText = intColor2;
        this.type = noteType;
        this.reminderData = reminderData2;
        this.amountOfNotes = amountOfNotes2;
    }

    public EditorState(String str, IntColor intColor, IntColor intColor2, NoteType noteType, ReminderData reminderData2, AmountOfNotes amountOfNotes2, int mask, DefaultConstructorMarker marker) {
        // Mask bit 16 defaults the reminder to null. Bit 32 defaults the counts to an empty
        // AmountOfNotes, where mask 7 zeroes all three.
        this(str, intColor, intColor2, noteType, (mask & 16) != 0 ? null : reminderData2, (mask & 32) != 0 ? new AmountOfNotes(0, 0, 0, 7, (DefaultConstructorMarker) null) : amountOfNotes2);
    }

    /**
     * A set mask bit keeps the current field: 1 text, 2 background, 4 text color, 8 type, 16
     * reminder, 32 counts. For example, mask 62 replaces only the text.
     */
    public static EditorState copy$default(EditorState editorState, String str, IntColor intColor, IntColor intColor2, NoteType noteType, ReminderData reminderData2, AmountOfNotes amountOfNotes2, int mask, Object obj) {
        if ((mask & 1) != 0) {
            str = editorState.text;
        }
        if ((mask & 2) != 0) {
            intColor = editorState.colorBackground;
        }
        IntColor intColor3 = intColor;
        if ((mask & 4) != 0) {
            intColor2 = editorState.colorText;
        }
        IntColor intColor4 = intColor2;
        if ((mask & 8) != 0) {
            noteType = editorState.type;
        }
        NoteType noteType2 = noteType;
        if ((mask & 16) != 0) {
            reminderData2 = editorState.reminderData;
        }
        ReminderData reminderData3 = reminderData2;
        if ((mask & 32) != 0) {
            amountOfNotes2 = editorState.amountOfNotes;
        }
        return editorState.copy(str, intColor3, intColor4, noteType2, reminderData3, amountOfNotes2);
    }

    public final EditorState copy(String str, IntColor intColor, IntColor intColor2, NoteType noteType, ReminderData reminderData2, AmountOfNotes amountOfNotes2) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(intColor, "colorBackground");
        Intrinsics.checkNotNullParameter(intColor2, "colorText");
        Intrinsics.checkNotNullParameter(noteType, "type");
        Intrinsics.checkNotNullParameter(amountOfNotes2, "amountOfNotes");
        return new EditorState(str, intColor, intColor2, noteType, reminderData2, amountOfNotes2);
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
     * Compares all six fields. The type is an enum, so identity comparison is enough.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorState)) {
            return false;
        }
        EditorState editorState = (EditorState) obj;
        if (!Intrinsics.areEqual((Object) this.text, (Object) editorState.text)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.colorBackground, (Object) editorState.colorBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.colorText, (Object) editorState.colorText)) {
            return false;
        }
        if (this.type != editorState.type) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reminderData, (Object) editorState.reminderData)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.amountOfNotes, (Object) editorState.amountOfNotes);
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

    /**
     * A null reminder contributes 0. This keeps the hash consistent with equals, which treats two
     * null reminders as equal.
     */
    public int hashCode() {
        int hashCode = ((((((this.text.hashCode() * 31) + this.colorBackground.hashCode()) * 31) + this.colorText.hashCode()) * 31) + this.type.hashCode()) * 31;
        ReminderData reminderData2 = this.reminderData;
        return ((hashCode + (reminderData2 == null ? 0 : reminderData2.hashCode())) * 31) + this.amountOfNotes.hashCode();
    }

    public String toString() {
        // Labels itself "State", not EditorState.
        return "State(text=" + this.text + ", colorBackground=" + this.colorBackground + ", colorText=" + this.colorText + ", type=" + this.type + ", reminderData=" + this.reminderData + ", amountOfNotes=" + this.amountOfNotes + ")";
    }

    /**
     * The write order is the contract for createFromParcel. The counts are written inline with no
     * class marker, so they must be read with AmountOfNotes.CREATOR, not readParcelable.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.text);
        parcel.writeParcelable(this.colorBackground, flags);
        parcel.writeParcelable(this.colorText, flags);
        parcel.writeString(this.type.name());
        parcel.writeParcelable(this.reminderData, flags);
        this.amountOfNotes.writeToParcel(parcel, flags);
    }

    /**
     * Per-type note counts. No range is checked, so negative values are accepted as given.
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
                // Reads pinned, reminder, then default, mirroring writeToParcel.
                return new AmountOfNotes(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override
            public final AmountOfNotes[] newArray(int size) {
                return new AmountOfNotes[size];
            }
        }

        /**
         * All three counts are zero.
         */
        public AmountOfNotes() {
            this(0, 0, 0, 7, (DefaultConstructorMarker) null);
        }

        public AmountOfNotes(int pinned, int reminder, int defaults) {
            this.amountOfPinnedNotes = pinned;
            this.amountOfReminderNotes = reminder;
            this.amountOfDefaultNotes = defaults;
        }

        public AmountOfNotes(int pinned, int reminder, int defaults, int mask, DefaultConstructorMarker marker) {
            // Mask bits 1, 2 and 4 zero the pinned, reminder and default counts respectively.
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
