package com.nordedor.panorama.feature_reminder_impl.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.runner.ServiceLocator;
import app.alarm.scheduling.ReminderDependencies;

import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/**
 * Broadcast receiver that asks the reminder repository to show the reminder of the note from the intent when an alarm fires.
 */
public final class AlarmReceiver extends BroadcastReceiver {

    /**
     * Stateless holder; the private constructor keeps this the only instance.
     */
    public static final AlarmCompanion Companion = new AlarmCompanion();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Ignores broadcasts with a null context or intent.
        if (context == null || intent == null) {
            return;
        }
        // A missing note id extra yields 0, which is still passed to showReminderForNote.
        final long noteId = intent.getLongExtra("key_note_id", 0L);
        ((ReminderDependencies) ServiceLocator.of(context).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class))).getReminderRepository().showReminderForNote(noteId).subscribe(() -> {}, (Throwable t) -> Timber.e(t));
    }

    public static final class AlarmCompanion {
        private AlarmCompanion() {}
    }
}
