/*
 * Looks up Android system services from a Context by their service-name constants and casts each
 * result to its manager type, so a service that comes back null fails at the cast.
 */
package app.hardware

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Vibrator

/**
 * The system services the app's components are built from.
 */
class SystemServicesModule {
    companion object {
        fun audioManager(context: Context): AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        fun vibrator(context: Context): Vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        fun notificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
