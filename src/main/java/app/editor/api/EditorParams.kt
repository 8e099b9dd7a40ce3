/*
 * Moves editor arguments across an Android Parcel. NewNote has no fields, so it writes nothing and
 * reads back as the same object. ExistingNote writes its fields in a fixed order, and its CREATOR
 * reads them back in that same order. ReminderData is nested as its own Parcelable and written
 * with writeParcelable, so a null reminder comes back as null.
 */
package app.editor.api

import android.os.Parcel
import android.os.Parcelable
import app.notes.model.NoteType
import richtext.Color

/**
 * What the editor opens: a new note, or an existing note with its fields.
 */
sealed class EditorParams : Parcelable {

    override fun describeContents(): Int = 0

    object NewNote : EditorParams() {
        /**
         * With nothing written, createFromParcel below simply returns the singleton.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewNote> {
            override fun createFromParcel(source: Parcel): NewNote = NewNote
            override fun newArray(size: Int): Array<NewNote?> = arrayOfNulls(size)
        }
    }

    data class ExistingNote(
        val id: String,
        val archived: Boolean,
        val colorBackground: Color,
        val colorText: Color,
        val text: String,
        val type: NoteType,
        val reminderData: ReminderData?
    ) : EditorParams() {

        /**
         * The order of these writes must match the reads in CREATOR.createFromParcel; a change to
         * one side alone shifts every field read after it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // Written as 1 or 0; the reader treats any non-zero value as true.
            dest.writeInt(if (archived) 1 else 0)
            dest.writeParcelable(colorBackground, flags)
            dest.writeParcelable(colorText, flags)
            dest.writeString(text)
            // Stored by enum name; NoteType.valueOf throws IllegalArgumentException if the name
            // read back is not a constant.
            dest.writeString(type.name)
            dest.writeParcelable(reminderData, flags)
        }

        data class ReminderData(val dateTimeMs: Long, val intervalMs: Long?) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(dateTimeMs)
                // writeValue keeps a null interval as null, which writeLong could not; readValue
                // then returns null or a boxed Long.
                dest.writeValue(intervalMs)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ReminderData> {
                    override fun createFromParcel(source: Parcel) = ReminderData(
                        source.readLong(),
                        source.readValue(Long::class.java.classLoader) as Long?
                    )

                    override fun newArray(size: Int): Array<ReminderData?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ExistingNote> {
                override fun createFromParcel(source: Parcel): ExistingNote {
                    // readParcelable needs a class loader to build the Color and ReminderData
                    // instances.
                    val loader = ExistingNote::class.java.classLoader
                    return ExistingNote(
                        source.readString()!!,
                        source.readInt() != 0,
                        source.readParcelable<Color>(loader)!!,
                        source.readParcelable<Color>(loader)!!,
                        source.readString()!!,
                        NoteType.valueOf(source.readString()!!),
                        source.readParcelable(loader)
                    )
                }

                override fun newArray(size: Int): Array<ExistingNote?> = arrayOfNulls(size)
            }
        }
    }
}
