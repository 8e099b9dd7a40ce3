/*
 * Returns a new SettingsFragment on each call, typed as Fragment.
 */
package app.preferences;

import androidx.fragment.app.Fragment;

public final class SettingsFragments {
  public static final Fragment createFragment() {
    return new SettingsFragment();
  }
}
