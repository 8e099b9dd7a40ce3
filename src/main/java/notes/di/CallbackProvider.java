/*
 * Supplies a PrePopulateCallback on every get by reading a Context from the injected provider and
 * passing it to DatabaseModule.createCallback. A null result is rejected with the
 * @Provides-specific NullPointerException. Nothing is cached, so each call yields a new callback.
 */
package notes.di;

import android.content.Context;

import app.db.PrePopulateCallback;

import di.support.Factory;
import di.support.Preconditions;

import javax.inject.Provider;

public final class CallbackProvider implements Factory<PrePopulateCallback> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CallbackProvider(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CallbackProvider create(DatabaseModule module, Provider<Context> contextProvider) {
    return new CallbackProvider(module, contextProvider);
  }

  public static PrePopulateCallback provideCallback(DatabaseModule instance, Context context) {
    return Preconditions.checkProvidesNotNull(instance.createCallback(context));
  }

  @Override
  public PrePopulateCallback get() {
    return provideCallback(module, contextProvider.get());
  }
}
