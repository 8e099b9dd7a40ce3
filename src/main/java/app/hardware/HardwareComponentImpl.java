/*
 * Builds the hardware-side object graph from a Context and exposes it as an AppEnvironment,
 * serving the Context itself and a DateHelper. initialize() chains the Context into a Clock, the
 * Clock into the DateHelper, and vibrator and audio manager providers into a Source. It wraps the
 * clock, helper and source factories in DoubleCheck providers. The Factory rejects a null Context
 * before construction.
 */
package app.hardware;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import app.alarm.api.DateHelper;
import di.support.DoubleCheck;
import di.support.InstanceFactory;
import di.support.Preconditions;
import feedback.Clock;
import feedback.ClockFactory;
import feedback.Source;
import feedback.SourceFactory;
import feedback.DateHelperImpl;
import feedback.DateHelperImplFactory;
import javax.inject.Provider;

public final class HardwareComponentImpl
    implements HardwareComponent {
  private final Context context;

  private Provider<Context> contextProvider;

  private Provider<Clock> clockProvider;

  private Provider<Clock> sharedClockProvider;

  private Provider<DateHelperImpl> dateHelperProvider;

  private Provider<DateHelperImpl> sharedDateHelperProvider;

  private Provider<Vibrator> vibratorProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<Source> sourceProvider;

  private Provider<Source> sharedSourceProvider;

  private HardwareComponentImpl(Context contextParam) {

    this.context = contextParam;
    initialize(contextParam);

  }

  public static HardwareComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // The DateHelper factory is fed the DoubleCheck-wrapped clock rather than clockProvider, so it
    // reaches the clock through the same wrapper as any other reader of it.
    this.clockProvider = ClockFactory.create(contextProvider);
    this.sharedClockProvider = DoubleCheck.provider(clockProvider);
    this.dateHelperProvider = DateHelperImplFactory.create(sharedClockProvider);
    this.sharedDateHelperProvider = DoubleCheck.provider(dateHelperProvider);
    // The Vibrator and AudioManager providers are left unwrapped; only the Source built from them
    // goes through DoubleCheck.
    this.vibratorProvider = VibratorProvider.create(contextProvider);
    this.audioManagerProvider = AudioManagerProvider.create(contextProvider);
    this.sourceProvider = SourceFactory.create(vibratorProvider, audioManagerProvider);
    this.sharedSourceProvider = DoubleCheck.provider(sourceProvider);
  }

  /**
   * Returns the single instance held by sharedDateHelperProvider, the same object on every call.
   */
  @Override
  public DateHelper getDateHelper() {
    return sharedDateHelperProvider.get();
  }

  @Override
  public Context getContext() {
    // Returns the constructor argument held in the field rather than reading contextProvider.
    return context;
  }

  private static final class Factory implements HardwareComponent.Factory {
    @Override
    public HardwareComponent create(Context context) {
      Preconditions.checkNotNull(context);

      return new HardwareComponentImpl(context);
    }
  }
}
