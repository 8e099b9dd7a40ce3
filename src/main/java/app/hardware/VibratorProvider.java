/*
 * Supplies the system Vibrator to the hardware graph: each get() reads a Context from its provider
 * and hands it to SystemServicesModule, and provideVibrator rejects a null result via
 * checkProvidesNotNull. HardwareComponentImpl feeds it into SourceFactory.
 */
package app.hardware;

import android.content.Context;
import android.os.Vibrator;

import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class VibratorProvider implements Factory<Vibrator> {
  private final Provider<Context> contextProvider;

  public VibratorProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(contextProvider.get());
  }

  public static VibratorProvider create(Provider<Context> contextProvider) {
    return new VibratorProvider(contextProvider);
  }

  public static Vibrator provideVibrator(Context context) {
    return Preconditions.checkProvidesNotNull(SystemServicesModule.Companion.vibrator(context));
  }
}
