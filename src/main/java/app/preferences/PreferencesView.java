package app.preferences;

import app.mvp.MvpView;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.preferences.items.SettingsItem;

import app.settings.ThemeMode;

public interface PreferencesView extends MvpView {
    void close();

    /**
     * Requests the following [permission] from the user.
     * @param permission the permission to request
     * @param requestCode the request code of the request
     */
    void requestPermission(String permission, int requestCode);

    void setItems(List<? extends SettingsItem> items);

    /**
     * Trailing arguments that callers omit are filled in by DefaultImpls.showDialog$default.
     */
    void showDialog(String title, String message, boolean cancelable, String positiveButtonTitle, Function0<Unit> positiveCallback, String negativeButtonTitle, Function0<Unit> negativeCallback);

    /**
     * Applies the following [themeMode] as the night mode.
     * @param themeMode the theme mode that was selected
     */
    void applyThemeMode(ThemeMode themeMode);

    /**
     * Displays the theme mode sheet.
     */
    void showThemeModeSheet();

    void showSku(SkuDetails sku);

    /**
     * Requests the following [permission] unless it is granted already.
     * @param permission the permission that is needed
     * @param requestCode the request code of the request
     */
    void ensurePermission(String permission, int requestCode);

    /** Opens the file picker for the import. */
    void openImportFilePicker();

    public static final class DefaultImpls {
        public static /* synthetic */ void showDialog$default(PreferencesView view, String title, String message, boolean cancelable, String positiveButtonTitle, Function0 positiveCallback, String negativeButtonTitle, Function0 negativeCallback, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
            } else {
                // Each mask bit stands for one parameter: 4 is cancelable (default true), 8 and 16
                // are the positive title and callback, and 32 and 64 are the negative ones
                // (default null). title and message have no bit. Example: mask 120 keeps only
                // title, message and the given cancelable.
                view.showDialog(title, message, (mask & 4) != 0 ? true : cancelable, (mask & 8) != 0 ? null : positiveButtonTitle, (mask & 16) != 0 ? null : positiveCallback, (mask & 32) != 0 ? null : negativeButtonTitle, (mask & 64) != 0 ? null : negativeCallback);
            }
        }
    }
}
