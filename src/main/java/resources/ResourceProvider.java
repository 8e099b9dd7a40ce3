package resources;

import androidx.annotation.ColorRes;

/**
 * Reads the app's resources.
 */
public interface ResourceProvider {

    int resolveColor(@ColorRes int colorRes);
}
