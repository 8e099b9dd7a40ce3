package app.alarm.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.alarm.api.DateHelper;

import reminders.ReminderRepository;

import app.notes.NoteStore;
import app.notes.model.Note;
import app.notes.model.NoteFilters;
import app.notes.model.NoteType;

import notification.reminder.ReminderStore;

import com.nordedor.panorama.feature_reminder_impl.android.AlarmReceiver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

import timber.log.Timber;

public final class AlarmInteractorImpl implements ReminderRepository {
    private final AlarmManager alarmManager;
    private final Context context;
    private final DateHelper dateTimeUtils;
    private final NoteStore notesInteractor;
    private final ReminderStore statusBarInteractor;

    public AlarmInteractorImpl(AlarmManager alarmManager, NoteStore notesInteractor, ReminderStore statusBarInteractor, DateHelper dateTimeUtils, Context context) {
        this.alarmManager = alarmManager;
        this.notesInteractor = notesInteractor;
        this.statusBarInteractor = statusBarInteractor;
        this.dateTimeUtils = dateTimeUtils;
        this.context = context;
    }

    /**
     * The request code is the note id cast to int, so a note always maps to the same PendingIntent
     * and cancel can remove its earlier alarm. Only the low 32 bits of the id tell notes apart.
     */
    private final PendingIntent getBroadcastPendingIntent(long noteId) {
        Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.putExtra("key_note_id", noteId);
        PendingIntent pendingIntentValue = PendingIntent.getBroadcast(this.context, (int) noteId, intent, 1073741824 | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntentValue;
    }

    @Override
    public Completable scheduleAllReminders() {
        AlarmInteractorImpl completable = this;
        Completable completableValue = this.notesInteractor.observeNotes().firstOrError().map(list -> AlarmInteractorImpl.scheduleAllReminders$lambda$1(list)).flatMapCompletable(notes -> AlarmInteractorImpl.scheduleAllReminders$lambda$2(completable, notes));
        return completableValue;
    }

    private static final List scheduleAllReminders$lambda$1(List it) {
        return NoteFilters.filterReminders(it);
    }

    private static final CompletableSource scheduleAllReminders$lambda$2(AlarmInteractorImpl this$0, List notes) {
        // All alarms are set together with merge; an empty list completes at once, and the first
        // failure ends the whole result.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            Object item$iv$iv = iterator.next();
            destination$iv$iv.add(this$0.setAlarm((Note) item$iv$iv));
        }
        return Completable.merge(destination$iv$iv);
    }

    /**
     * Handles an alarm that has fired: the note is updated and saved first, then shown.
     */
    @Override
    public Completable showReminderForNote(long noteId) {
        AlarmInteractorImpl completable = this;
        Completable completableValue = this.notesInteractor.getNote(String.valueOf(noteId)).filter(note -> AlarmInteractorImpl.showReminderForNote$lambda$4(note)).flatMapSingleElement(note -> AlarmInteractorImpl.showReminderForNote$lambda$9(completable, note)).flatMapCompletable(note -> AlarmInteractorImpl.showReminderForNote$lambda$10(completable, note));
        return completableValue;
    }

    private static final boolean showReminderForNote$lambda$4(Note it) {
        // A removed note, or one that is not a REMINDER, emits nothing, so nothing is saved or
        // shown.
        return !it.isRemoved() && it.getType() == NoteType.REMINDER;
    }

    private static final SingleSource<Note> showReminderForNote$lambda$9(AlarmInteractorImpl this$0, Note note) {
        Note updatedNote = this$0.updateNoteAfterRunAlarm(note);
        return this$0.notesInteractor.insertNote(updatedNote).map(id -> AlarmInteractorImpl.showReminderForNote$lambda$9$lambda$7(updatedNote, id));
    }

    /**
     * The saved id is discarded and the updated note is passed on to be shown.
     */
    private static final Note showReminderForNote$lambda$9$lambda$7(Note $updatedNote, Long it) {
        return $updatedNote;
    }

    private static final CompletableSource showReminderForNote$lambda$10(AlarmInteractorImpl this$0, Note note) {
        return Completable.fromAction(() -> AlarmInteractorImpl.showReminderForNote$lambda$10$lambda$8(this$0, note));
    }

    private static final void showReminderForNote$lambda$10$lambda$8(AlarmInteractorImpl this$0, Note $note) {
        ReminderStore reminderStore = this$0.statusBarInteractor;
        // The flag is true when updateNoteAfterRunAlarm has turned the note into a PINNED one.
        reminderStore.showFullScreen($note, $note.getType() == NoteType.PINNED);
    }

    @Override
    public Completable setAllAlarms() {
        AlarmInteractorImpl completable = this;
        Completable completableValue = this.notesInteractor.observeNotes().map(list -> AlarmInteractorImpl.setAllAlarms$lambda$11(list)).distinctUntilChanged().flatMapCompletable(notes -> AlarmInteractorImpl.setAllAlarms$lambda$12(completable, notes));
        return completableValue;
    }

    private static final List setAllAlarms$lambda$11(List it) {
        return NoteFilters.filterReminders(it);
    }

    private static final CompletableSource setAllAlarms$lambda$12(AlarmInteractorImpl this$0, List notes) {
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            Object item$iv$iv = iterator.next();
            destination$iv$iv.add(this$0.setAlarm((Note) item$iv$iv));
        }
        return Completable.merge(destination$iv$iv);
    }

    /**
     * Deferred: the alarm is set only when the result is subscribed.
     */
    public Completable setAlarm(Note note) {
        AlarmInteractorImpl completable = this;
        Completable completableValue = Completable.fromAction(() -> AlarmInteractorImpl.setAlarm$lambda$14(note, completable));
        return completableValue;
    }

    private static final void setAlarm$lambda$14(Note $note, AlarmInteractorImpl this$0) {
        if ($note.getReminderTime() == 0L) {
            Completable.error(new IllegalArgumentException("AlarmInteractorImpl#setAlarm note.reminderTime must be different from zero when setAlarm"));
        }
        PendingIntent pendingIntent = this$0.getBroadcastPendingIntent($note.getNoteId());
        // Cancels the note's previous alarm first so that only one stays set for it.
        this$0.alarmManager.cancel(pendingIntent);
        AlarmCompat.setExactCompat(this$0.alarmManager, $note.getReminderTime(), pendingIntent);
        Timber.d(Intrinsics.stringPlus("Alarm is set on for note with id ", $note.getNoteId()));
    }

    // A note without a repeat interval becomes pinned; otherwise its reminder moves to the next repeat after now.
    public final Note updateNoteAfterRunAlarm(Note note) {
        if (note.getRepeatInterval() == 0L) {
            return Note.copy$default(note, 0L, null, 0L, 0, 0, NoteType.PINNED, 0L, 0L, false, 415, null);
        }
        // Time elapsed since the reminder was due. It is negative if the reminder is still in the
        // future, and that case takes the first branch.
        long currentAlarmTime = this.dateTimeUtils.currentMillis() - note.getReminderTime();
        long newAlarmTime;
        if (currentAlarmTime < note.getRepeatInterval()) {
            newAlarmTime = note.getReminderTime() + note.getRepeatInterval();
        } else {
            long remainder = currentAlarmTime % note.getRepeatInterval();
            newAlarmTime = note.getReminderTime() + currentAlarmTime + (note.getRepeatInterval() - remainder);
        }
        return Note.copy$default(note, 0L, null, 0L, 0, 0, null, newAlarmTime, 0L, false, 447, null);
    }
}
