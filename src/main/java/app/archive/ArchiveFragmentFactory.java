/*
 * Builds a new History fragment on each call, and the private constructor keeps this class
 * static-only.
 */
package app.archive;

import androidx.fragment.app.Fragment;

/**
 * Opens the History screen (HistoryScreen).
 */
public final class ArchiveFragmentFactory {
    private ArchiveFragmentFactory() {
    }

    public static Fragment newInstance() {
        return new ArchiveFragment();
    }
}
