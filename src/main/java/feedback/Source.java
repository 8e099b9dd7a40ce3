package feedback;

import android.media.AudioManager;
import android.os.Vibrator;

/**
 * The device's sound and vibration services, held together for the alarm feedback.
 */
public final class Source {
    private final Vibrator vibrator;
    private final AudioManager audioManager;

    public Source(Vibrator vibrator, AudioManager audioManager) {
        this.vibrator = vibrator;
        this.audioManager = audioManager;
    }
}
