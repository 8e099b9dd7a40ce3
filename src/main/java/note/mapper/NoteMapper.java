/*
 * Converts notes between the model form and the entity form, in both directions, one at a time or
 * as whole lists. The type enums are translated constant by constant. The list methods apply the
 * single-item converters and keep the input order. Converting to an entity adds two values the
 * model lacks: an empty string and the time of mapping.
 */
package note.mapper;

import app.notes.model.Note;
import app.notes.model.NoteType;
import app.notes.model2.NoteEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class NoteMapper {
    private final long currentTimeMillis() {
        // Wall-clock time in milliseconds, read again on every toEntity call.
        return Calendar.getInstance().getTimeInMillis();
    }

    private final NoteType toModelType(app.notes.model2.NoteType noteType) {
        switch (noteType) {
            case PINNED:
                return NoteType.PINNED;
            case REMINDER:
                return NoteType.REMINDER;
            case DEFAULT:
                return NoteType.DEFAULT;
            // Reached only by an entity constant that has no mapping here. A null type instead
            // throws NullPointerException from the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final app.notes.model2.NoteType toEntityType(NoteType noteType) {
        switch (noteType) {
            case PINNED:
                return app.notes.model2.NoteType.PINNED;
            case REMINDER:
                return app.notes.model2.NoteType.REMINDER;
            case DEFAULT:
                return app.notes.model2.NoteType.DEFAULT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Note toModel(NoteEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Arguments are positional, so their order must match the Note constructor. The extra
        // entity values that toEntity fills in are not carried over.
        return new Note(entity.getNoteId(), entity.getText(), entity.getCreationTime(), entity.getColorText(), entity.getColorBackground(), toModelType(entity.getType()), entity.getReminderTime(), entity.getRepeatInterval(), entity.isRemoved());
    }

    public final List<Note> toModelList(List<NoteEntity> entityList) {
        Intrinsics.checkNotNullParameter(entityList, "entityList");
        // Builds a new mutable list in input order. An empty input gives an empty list, and a null
        // element fails in toModel.
        List<Note> notes = new ArrayList<>();
        Iterator<NoteEntity> iterator = entityList.iterator();
        while (iterator.hasNext()) {
            notes.add(toModel(iterator.next()));
        }
        return notes;
    }

    public final NoteEntity toEntity(Note note) {
        Intrinsics.checkNotNullParameter(note, "note");
        // The second argument is always an empty string and the fifth is the current time, so
        // mapping the same note twice gives entities that differ in that timestamp.
        return new NoteEntity(note.getNoteId(), "", note.getText(), note.getCreationTime(), currentTimeMillis(), note.getColorText(), note.getColorBackground(), toEntityType(note.getType()), note.getReminderTime(), note.getRepeatInterval(), note.isRemoved());
    }

    public final List<NoteEntity> toEntityList(List<Note> noteList) {
        Intrinsics.checkNotNullParameter(noteList, "noteList");
        // A new list of the same length and order, filled through toEntity.
        List<NoteEntity> entities = new ArrayList<>();
        Iterator<Note> iterator = noteList.iterator();
        while (iterator.hasNext()) {
            entities.add(toEntity(iterator.next()));
        }
        return entities;
    }
}
