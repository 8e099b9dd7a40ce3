/*
 * Turns reminder notes from the note store into exact alarms that broadcast to AlarmReceiver with
 * the note id as an extra, and handles a fired alarm by loading that note, pinning it or moving it
 * to its next repeat, saving it and showing it full screen. scheduleAllReminders sets alarms for
 * one snapshot of the notes, while setAllAlarms keeps resetting them each time the filtered
 * reminder list changes. Both go through setAlarm, which cancels and re-creates the alarm for a
 * note so that setting it again replaces the earlier one.
 */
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

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

import timber.log.Timber;

public final class AlarmInteractorImpl implements ReminderRepository {
    private final AlarmManager alarmManager;
    private final Context context;
    private final DateHelper dateHelper;
    private final NoteStore noteStore;
    private final ReminderStore reminderStore;

    public AlarmInteractorImpl(AlarmManager alarmManager, NoteStore noteStore, ReminderStore reminderStore, DateHelper dateHelper, Context context) {
        this.alarmManager = alarmManager;
        this.noteStore = noteStore;
        this.reminderStore = reminderStore;
        this.dateHelper = dateHelper;
        this.context = context;
    }

    /**
     * The note id cast to int is the request code, so the same note always yields a matching
     * PendingIntent; FLAG_ONE_SHOT lets it be sent only once and FLAG_IMMUTABLE stops senders from
     * altering the intent.
     */
    private final PendingIntent getBroadcastPendingIntent(long noteId) {
        Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.putExtra("key_note_id", noteId);
        return PendingIntent.getBroadcast(this.context, (int) noteId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public Completable scheduleAllReminders() {
        // firstOrError takes only the first emitted list, so alarms are set once for the notes as
        // they are now, and an empty source ends in an error.
        return this.noteStore.observeNotes().firstOrError().map(list -> AlarmInteractorImpl.reminderNotesToSchedule(list)).flatMapCompletable(notes -> AlarmInteractorImpl.scheduleAlarms(this, notes));
    }

    private static final List reminderNotesToSchedule(List it) {
        return NoteFilters.filterReminders(it);
    }

    private static final CompletableSource scheduleAlarms(AlarmInteractorImpl interactor, List notes) {
        // The list is presized to the number of notes, or to 10 when the size cannot be read from
        // a plain Iterable.
        Collection alarms = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            alarms.add(interactor.setAlarm((Note) item));
        }
        // merge subscribes to every alarm completable together and fails as soon as any one of
        // them fails.
        return Completable.merge(alarms);
    }

    @Override
    public Completable showReminderForNote(long noteId) {
        // If the note is removed or is not a REMINDER, the filter yields nothing and the
        // completable finishes without saving or showing anything.
        return this.noteStore.getNote(String.valueOf(noteId)).filter(note -> AlarmInteractorImpl.isShowableReminder(note)).flatMapSingleElement(note -> AlarmInteractorImpl.saveUpdatedNote(this, note)).flatMapCompletable(note -> AlarmInteractorImpl.showReminder(this, note));
    }

    private static final boolean isShowableReminder(Note it) {
        return !it.isRemoved() && it.getType() == NoteType.REMINDER;
    }

    private static final SingleSource<Note> saveUpdatedNote(AlarmInteractorImpl interactor, Note note) {
        Note updatedNote = interactor.updateNoteAfterRunAlarm(note);
        // The id returned by the insert is dropped; the note passed on to be shown is the updated
        // copy that was just saved.
        return interactor.noteStore.insertNote(updatedNote).map(id -> AlarmInteractorImpl.updatedNoteAfterSave(updatedNote, id));
    }

    private static final Note updatedNoteAfterSave(Note updatedNote, Long it) {
        return updatedNote;
    }

    private static final CompletableSource showReminder(AlarmInteractorImpl interactor, Note note) {
        return Completable.fromAction(() -> AlarmInteractorImpl.showReminderNow(interactor, note));
    }

    private static final void showReminderNow(AlarmInteractorImpl interactor, Note note) {
        // The flag is read from the updated note, so a one-off reminder that
        // updateNoteAfterRunAlarm has just turned into PINNED is shown with it set to true.
        interactor.reminderStore.showFullScreen(note, note.getType() == NoteType.PINNED);
    }

    @Override
    public Completable setAllAlarms() {
        // distinctUntilChanged skips an emission whose filtered reminder list equals the previous
        // one, so unrelated note changes do not reset every alarm.
        return this.noteStore.observeNotes().map(list -> AlarmInteractorImpl.reminderNotesToSet(list)).distinctUntilChanged().flatMapCompletable(notes -> AlarmInteractorImpl.setAlarms(this, notes));
    }

    private static final List reminderNotesToSet(List it) {
        return NoteFilters.filterReminders(it);
    }

    private static final CompletableSource setAlarms(AlarmInteractorImpl interactor, List notes) {
        Collection alarms = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            alarms.add(interactor.setAlarm((Note) item));
        }
        return Completable.merge(alarms);
    }

    public Completable setAlarm(Note note) {
        return Completable.fromAction(() -> AlarmInteractorImpl.setAlarmNow(note, this));
    }

    private static final void setAlarmNow(Note note, AlarmInteractorImpl interactor) {
        if (note.getReminderTime() == 0L) {
            Completable.error(new IllegalArgumentException("AlarmInteractorImpl#setAlarm note.reminderTime must be different from zero when setAlarm"));
        }
        PendingIntent pendingIntent = interactor.getBroadcastPendingIntent(note.getNoteId());
        // Cancelling first drops any alarm already set for this note before the new time is set.
        interactor.alarmManager.cancel(pendingIntent);
        AlarmCompat.setExactCompat(interactor.alarmManager, note.getReminderTime(), pendingIntent);
        Timber.d("Alarm is set on for note with id " + note.getNoteId());
    }

    // A note without a repeat interval becomes pinned; otherwise its reminder moves to the next repeat after now.
    public final Note updateNoteAfterRunAlarm(Note note) {
        if (note.getRepeatInterval() == 0L) {
            return Note.copy$default(note, 0L, null, 0L, 0, 0, NoteType.PINNED, 0L, 0L, false, 415, null);
        }
        // With a reminder at 1000, an interval of 100 and now at 1050, elapsedSinceDue is 50,
        // which is below the interval, so the new time is 1100; a reminder time still in the
        // future also takes this branch.
        long elapsedSinceDue = this.dateHelper.currentMillis() - note.getReminderTime();
        long newAlarmTime;
        if (elapsedSinceDue < note.getRepeatInterval()) {
            newAlarmTime = note.getReminderTime() + note.getRepeatInterval();
        } else {
            // With the reminder at 1000, an interval of 100 and now at 1250, elapsed is 250 and
            // the remainder 50, giving 1000 + 250 + 50 = 1300; at now 1200 the remainder is 0,
            // which also gives 1300, strictly after now.
            long remainder = elapsedSinceDue % note.getRepeatInterval();
            newAlarmTime = note.getReminderTime() + elapsedSinceDue + (note.getRepeatInterval() - remainder);
        }
        return Note.copy$default(note, 0L, null, 0L, 0, 0, null, newAlarmTime, 0L, false, 447, null);
    }
}
