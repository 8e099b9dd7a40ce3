package app.preferences;

import app.mvp.MvpPresenter;

import app.preferences.items.ActionType;

import app.settings.ThemeMode;

public interface PreferencesPresenter extends MvpPresenter<PreferencesView> {
    /**
     * Called when an item is clicked.
     * @param action the action of the item that was clicked
     */
    void onItemClicked(ActionType action);

    /**
     * Indicates that the count of an item has been modified.
     * @param count the number the count has been modified to
     */
    void onCountChanged(int count);

    /**
     * Indicates that an item has been selected.
     * @param item the item that was selected
     */
    void onItemSelected(ThemeMode item);

    /** Indicates that the view is being refreshed. */
    void onRefresh();

    /**
     * Indicates that a value has been modified.
     * @param key the key uniquely identifying the value
     */
    void onTitleChanged(String key);

    void onValueChanged(String key, int value, boolean imageChanged);

    /**
     * Indicates that the position of an item has changed.
     * @param position the new position
     */
    void onPositionChanged(int position);

    public static final class DefaultImpls {
        /** Calls {@link PreferencesPresenter#onValueChanged(String, int, boolean)} with its default arguments. */
        public static /* synthetic */ void onValueChanged$default(PreferencesPresenter callback, String key, int value, boolean imageChanged, int mask, Object obj) {
            // A non-null last argument marks a super call with default arguments, which this
            // helper cannot serve.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onValueChanged");
            } else {
                // Bit 4 stands for the third parameter, imageChanged. When it is set, the passed
                // value is ignored and false is used, so mask 4 with imageChanged true still calls
                // with false. key and value have no bit and are always passed through.
                if ((mask & 4) != 0) {
                    imageChanged = false;
                }

                callback.onValueChanged(key, value, imageChanged);
            }
        }
    }
}
