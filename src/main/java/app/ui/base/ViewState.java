package app.ui.base;

import android.os.Parcelable;

/**
 * A screen's UI state, kept by a StateHolder and saved into a Bundle as a Parcelable.
 */
public interface ViewState extends Parcelable {
}
