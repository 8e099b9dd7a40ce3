/*
 * Supplies the system AudioManager to the hardware graph: get() takes a Context from its provider
 * on every call and asks SystemServicesModule for the service, and provideAudioManager rejects a
 * null result via checkProvidesNotNull. HardwareComponentImpl passes this provider, unwrapped,
 * into SourceFactory.
 */
package app.hardware;

import android.content.Context;
import android.media.AudioManager;

import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class AudioManagerProvider implements Factory<AudioManager> {
  private final Provider<Context> contextProvider;

  public AudioManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioManagerProvider create(Provider<Context> contextProvider) {
    return new AudioManagerProvider(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    return Preconditions.checkProvidesNotNull(SystemServicesModule.Companion.audioManager(context));
  }
}
