/*
 * Builds a new AboutFragment on each call, typed as a plain Fragment.
 */
package about;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class AboutFragmentFactory {
    @NonNull
    public static Fragment newInstance() {
        return new AboutFragment();
    }
}
