/*
 * Rebuilds the status-bar entries for pinned notes and reschedules every reminder alarm when the
 * device boots, when this package is replaced, or on either of the two quick-boot power-on
 * actions. Both services are looked up through the ServiceLocator of the given context. The two
 * pipelines are started one after the other, run independently, and each logs its own errors
 * through Timber.
 */
package com.nordedor.panorama.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.runner.ServiceLocator;
import app.notes.model.Note;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.alarm.scheduling.ReminderDependencies;
import notification.reminder.ReminderModule;
import notification.reminder.ReminderStore;

import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/**
 * Shows the pinned notes in the status bar again and updates all reminder alarms on startup.
 */
public final class StartupReceiver extends BroadcastReceiver {

    /**
     * Neither subscription's Disposable is kept, so the work started here cannot be cancelled from
     * this receiver.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null context or intent ends the call with no work.
        if (context == null || intent == null) {
            return;
        }
        final String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so a missing action returns early
        // instead.
        if (action == null) {
            return;
        }
        // Any action other than the four listed matches no case and nothing happens.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
            case "android.intent.action.QUICKBOOT_POWERON":
            case "com.htc.intent.action.QUICKBOOT_POWERON":
                // update pinned on startup
                Timber.d("update all pinned notes and reminders on startup");
                // Each dependency is resolved by its Kotlin class from the context's
                // ServiceLocator.
                final NoteStore noteStore = ((NoteStoreModule) ServiceLocator.of(context).get(Reflection.getOrCreateKotlinClass(NoteStoreModule.class))).getNoteStore();
                // firstOrError takes only the first emitted list, so the observation ends after
                // one pass. If the source completes empty, the error is logged and the status bar
                // is left untouched. In the show call, mask 6 selects the declared defaults for
                // the second and third parameters instead of the two false values.
                final ReminderStore statusBar = ((ReminderModule) ServiceLocator.of(context).get(Reflection.getOrCreateKotlinClass(ReminderModule.class))).getReminderStore();
                // first list of pinned notes: clear the status bar, then show every note of it again
                noteStore.observePinnedNotesForStatusBar()
                        .firstOrError()
                        .doOnSuccess(ignored -> statusBar.cancelAll())
                        .toObservable()
                        .flatMapIterable(it -> it)
                        .doOnNext((Note note) -> ReminderStore.DefaultImpls.show$default(statusBar, note, false, false, 6, null))
                        .subscribe(o -> {}, (Throwable t) -> Timber.e(t));

                // update reminders
               Timber.d("updateAllAlarmsOnce from StartupReceiver");
               ((ReminderDependencies) ServiceLocator.of(context).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class)))
                       .getReminderRepository()
                       .scheduleAllReminders()
                       .subscribe(() -> {}, (Throwable t) -> Timber.e(t));
        }
    }
}
