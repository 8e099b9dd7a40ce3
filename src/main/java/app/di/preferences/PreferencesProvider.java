/*
 * Supplies the RatePrompt; HomeComponentImpl reads it through a provider that rejects null.
 */
package app.di.preferences;

import app.ui.selection.RatePrompt;

public interface PreferencesProvider {

    RatePrompt getRatePrompt();
}
