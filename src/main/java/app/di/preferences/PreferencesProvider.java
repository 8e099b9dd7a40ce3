package app.di.preferences;

import app.ui.selection.ItemSelector;

public interface PreferencesProvider {

    /**
     * HomeComponentImpl reads this on each presenter build and throws on null.
     */
    ItemSelector getPreferences();
}
