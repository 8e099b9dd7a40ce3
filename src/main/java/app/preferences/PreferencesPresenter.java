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
     * Indicates that the permission of a request has been granted.
     * @param requestCode the request code of the granted request
     */
    void onPermissionGranted(int requestCode);

    /**
     * Indicates that a theme mode has been selected.
     * @param themeMode the theme mode that was selected
     */
    void onThemeModeSelected(ThemeMode themeMode);

    /** Indicates that the close button was clicked. */
    void onCloseClicked();

    /**
     * Indicates that a file has been chosen for the import.
     * @param uriString the uri of the chosen file
     */
    void onImportFileChosen(String uriString);

    void onPermissionRationale(String permission, int requestCode, boolean granted);

    /**
     * Indicates that the permission of a request has been denied.
     * @param requestCode the request code of the denied request
     */
    void onPermissionDenied(int requestCode);

    public static final class DefaultImpls {
        /** Calls {@link PreferencesPresenter#onPermissionRationale(String, int, boolean)} with its default arguments. */
        public static /* synthetic */ void onPermissionRationale$default(PreferencesPresenter presenter, String permission, int requestCode, boolean granted, int mask, Object obj) {
            // A non-null last argument marks a super call with default arguments, which this
            // helper cannot serve.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPermissionRationale");
            } else {
                // Bit 4 stands for the third parameter, granted. When it is set, the passed
                // value is ignored and false is used, so mask 4 with granted true still calls
                // with false. permission and requestCode have no bit and are always passed through.
                if ((mask & 4) != 0) {
                    granted = false;
                }

                presenter.onPermissionRationale(permission, requestCode, granted);
            }
        }
    }
}
