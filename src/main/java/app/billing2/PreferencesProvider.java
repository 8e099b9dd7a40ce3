/*
 * Supplies SharedPreferences to the billing graph: get() reads a Context from its provider on each
 * call and passes it to BillingModule.providePreferences, with checkProvidesNotNull rejecting a
 * null result. BillingComponentImpl feeds its output into LocalStoreModule.
 */
package app.billing2;

import android.content.Context;
import android.content.SharedPreferences;

import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class PreferencesProvider implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public PreferencesProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(contextProvider.get());
  }

  public static PreferencesProvider create(Provider<Context> contextProvider) {
    return new PreferencesProvider(contextProvider);
  }

  public static SharedPreferences providePreferences(Context context) {
    return Preconditions.checkProvidesNotNull(BillingModule.Companion.providePreferences(context));
  }
}
