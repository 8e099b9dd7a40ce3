package app.resources;

import androidx.annotation.StringRes;

/**
 * Reads the app's string resources (the home component hands it to the screens).
 */
public interface ResourceManager {
    String getString(@StringRes int resId);
}
