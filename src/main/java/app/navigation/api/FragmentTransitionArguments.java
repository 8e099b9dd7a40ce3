/*
 * Stores a Parcelable under "bundle_key_transition_arguments" in a fragment's arguments, reusing
 * its existing bundle so other arguments are kept, or creating one.
 */
package app.navigation.api;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionArguments {
    public static final void putTransitionArguments(Fragment fragment, Parcelable transitionArguments) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("bundle_key_transition_arguments", transitionArguments);
        fragment.setArguments(bundle);
    }
}
