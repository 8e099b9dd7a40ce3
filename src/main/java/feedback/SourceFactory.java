/*
 * Builds a new Source on every get from a Vibrator and an AudioManager, each taken from its own
 * provider at that moment.
 */
package feedback;

import android.media.AudioManager;
import android.os.Vibrator;

import di.support.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory<Source> {
    private final Provider<Vibrator> vibratorProvider;
    private final Provider<AudioManager> audioManagerProvider;

    private SourceFactory(Provider<Vibrator> vibratorProvider, Provider<AudioManager> audioManagerProvider) {
        this.vibratorProvider = vibratorProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    public static SourceFactory create(Provider<Vibrator> vibratorProvider, Provider<AudioManager> audioManagerProvider) {
        return new SourceFactory(vibratorProvider, audioManagerProvider);
    }

    @Override
    public Source get() {
        // Java evaluates arguments left to right, so the vibrator provider is always asked before
        // the audio manager provider.
        return new Source(vibratorProvider.get(), audioManagerProvider.get());
    }
}
