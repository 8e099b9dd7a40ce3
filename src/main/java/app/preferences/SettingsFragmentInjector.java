/*
 * Writes dependencies straight into the fragment's adapter and billingManager fields; each method
 * sets one field and nothing else.
 */
package app.preferences;

import app.billing.BillingManager;

public final class SettingsFragmentInjector {
  public static void injectAdapter(SettingsFragment fragment, PreferencesAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void injectBillingManager(SettingsFragment fragment, BillingManager billingManager) {
    fragment.billingManager = billingManager;
  }
}
