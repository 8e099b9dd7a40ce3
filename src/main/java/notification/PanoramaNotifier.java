/*
 * Posts note notifications to the status bar through a custom layout that shows the note's text
 * and colors. Each show call builds a tap intent that opens HomeActivity, fills the remote views
 * from the note and wraps them in a builder on one fixed channel. It then posts under an id taken
 * from the note id, so a later post for the same note replaces the earlier one. On Android O and
 * newer, the constructor registers that channel first. cancelAll clears every notification the app
 * has posted.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.nordedor.panorama.presentation.HomeActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import notification.reminder.ReminderStore;
import androidx.core.text.HtmlCompat;
import logging.Logger;

import androidx.core.app.NotificationCompat;

import app.notes.model.Note;

public final class PanoramaNotifier implements ReminderStore {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final NotificationManager notificationManager;

    public PanoramaNotifier(Context context, NotificationManager notificationManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        this.context = context;
        this.notificationManager = notificationManager;
        // Notification channels exist only from API 26 onward. Older releases ignore the channel
        // id on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    private final void createNotificationChannel() {
        Logger.debug("create notification channel");
        // This id must match the channel id passed to the builder in buildNotification. Creating
        // the channel again on each construction is harmless, because an existing channel keeps
        // its importance.
        NotificationChannel notificationChannel = new NotificationChannel("com.example.panorama", "Panorama Notes notification channel", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("Notification channel for pinned notes");
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    private final RemoteViews buildRemoteViews(Note note) {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), NotificationLayoutIds.notificationLayoutId);
        // setBackgroundColor is called by name through RemoteViews, so the note color must be an
        // ARGB int.
        remoteViews.setInt(NotificationViewIds.backgroundViewId, "setBackgroundColor", note.getColorBackground());
        int textViewId = NotificationViewIds.textViewId;
        // The note text is parsed as HTML, so markup such as <b> shows as styling rather than as
        // literal tags.
        remoteViews.setTextViewText(textViewId, HtmlCompat.fromHtml(note.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        remoteViews.setTextColor(textViewId, note.getColorText());
        return remoteViews;
    }

    private final NotificationCompat.Builder buildNotification(Note note, RemoteViews remoteViews) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "com.example.panorama");
        // Auto-cancel is off, so a tap does not dismiss the notification.
        builder.setAutoCancel(false);
        builder.setSmallIcon(SmallIconRes.smallIconId);
        builder.setCustomContentView(remoteViews);
        // The same views serve both the collapsed and the expanded state.
        builder.setCustomBigContentView(remoteViews);
        // Each note gets its own group key from its id, so notifications for different notes are
        // not bundled together.
        builder.setGroup(String.valueOf(note.getNoteId()));
        return builder;
    }

    private final PendingIntent createContentIntent() {
        Intent intent;
        try {
            // keeps the catch of the checked ClassNotFoundException below legal
            if (false) {
                throw (ClassNotFoundException) null;
            }
            intent = new Intent(this.context, HomeActivity.class);
            intent.setFlags(0);
        } catch (ClassNotFoundException e) {
            // Fallback: logs the error and uses an empty intent so a PendingIntent can still be
            // built.
            Logger.error(e);
            intent = new Intent();
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and refresh one shared
        // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later
        // require.
        PendingIntent activity = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)");
        return activity;
    }

    @Override
    public void show(Note note, boolean ongoing, boolean alert) {
        Intrinsics.checkNotNullParameter(note, "note");
        Logger.debug("show notification with id: %s", Long.valueOf(note.getNoteId()));
        PendingIntent contentIntent = createContentIntent();
        RemoteViews remoteViews = buildRemoteViews(note);
        // Only taps on the background view open the activity, because the builder itself gets no
        // content intent.
        remoteViews.setOnClickPendingIntent(NotificationViewIds.backgroundViewId, contentIntent);
        NotificationCompat.Builder builder = buildNotification(note, remoteViews);
        // When ongoing is true, the user cannot swipe the notification away.
        builder.setOngoing(ongoing);
        if (alert) {
            // Adds only the default sound flag. From Android O onward, the channel settings decide
            // how the notification alerts.
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // The long note id is narrowed to an int, so ids that differ only in their upper 32 bits
        // collide. For example, 1 and 4294967297 both become 1.
        this.notificationManager.notify((int) note.getNoteId(), builder.build());
    }

    @Override
    public void cancelAll() {
        Logger.debug("remove all pinned from status bar");
        // Removes every notification this app has posted, not only pinned notes.
        this.notificationManager.cancelAll();
    }

    @Override
    public void showFullScreen(Note note, boolean ongoing) {
        Intrinsics.checkNotNullParameter(note, "note");
        Logger.debug("show notification with full screen intent. Id: %s", Long.valueOf(note.getNoteId()));
        PendingIntent contentIntent = createContentIntent();
        RemoteViews remoteViews = buildRemoteViews(note);
        remoteViews.setOnClickPendingIntent(NotificationViewIds.backgroundViewId, contentIntent);
        NotificationCompat.Builder builder = buildNotification(note, remoteViews);
        builder.setOngoing(ongoing);
        // Priority matters before Android O. On newer releases, the channel importance applies
        // instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The tap intent doubles as the full-screen intent. true marks it as high priority, so the
        // system may show it as heads-up while the device is in use.
        builder.setFullScreenIntent(contentIntent, true);
        // Uses the same id as show, so this post replaces any regular notification for the same
        // note.
        this.notificationManager.notify((int) note.getNoteId(), builder.build());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
