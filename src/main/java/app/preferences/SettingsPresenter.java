/*
 * Drives the settings screen. On attach it builds the list of items from stored settings and
 * billing state, then turns item clicks into theme changes, palette toggles, navigation,
 * purchases, and backup export or import. Export and import first ask the view for a storage
 * permission under one of two request codes, and the view's later callbacks are routed back by
 * that code. Backup work runs as Rx streams from NotesBackupFacade, and their results become
 * dialogs on the view. Every view call first checks getView() for null, so callbacks that arrive
 * with no view attached still log analytics but touch no view.
 */
package app.preferences;

import android.Manifest;
import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.callbacks.ActivityRouter;
import app.mvp.BasePresenter;
import app.notes.backup.NotesBackupFacade;
import app.preferences.items.ActionItem;
import app.preferences.items.ActionType;
import app.preferences.items.SettingsItem;
import app.preferences.items.SwitchItem;
import app.preferences.items.ThemeModeItem;
import app.resources.ResourceManager;
import app.rx.SchedulersKt;
import app.settings.SettingsRepository;
import app.settings.ThemeMode;
import com.android.billingclient.api.SkuDetails;
import feature.settings.R;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.json.JSONException;
import timber.log.Timber;

public final class SettingsPresenter extends BasePresenter<PreferencesView> implements PreferencesPresenter {

    //
    // Companion object
    //

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    // Request codes of the storage permission requests
    private static final int REQUEST_WRITE_PERMISSION = 1000;
    /**
     * The two codes only need to differ from each other; onPermissionRationale, onPermissionDenied
     * and onPermissionGranted switch on them to tell export from import, and they ignore any other
     * value.
     */
    private static final int REQUEST_READ_PERMISSION = 1001;


    //
    // Main
    //
    private final ResourceManager resourceManager;

    private final ActivityRouter activityRouter;

    /**
     * Consulted only for isConnected when the items are built.
     */
    private final BillingCallbacks billingRepository;

    /**
     * Supplies the SkuDetails for the upgrade purchase; upgradeToPro handles a null result.
     */
    private final BillingState billingInteractor;

    private final NotesBackupFacade backupInteractor;

    private final SettingsAnalytics settingsAnalyticsInteractor;

    private final SettingsRepository settingsRepository;


    public SettingsPresenter(ResourceManager resourceManager, ActivityRouter activityRouter,
                             BillingCallbacks billingRepository, BillingState billingInteractor,
                             NotesBackupFacade backupInteractor, SettingsAnalytics settingsAnalyticsInteractor,
                             SettingsRepository settingsRepository) {
        this.resourceManager = resourceManager;
        this.activityRouter = activityRouter;
        this.billingRepository = billingRepository;
        this.billingInteractor = billingInteractor;
        this.backupInteractor = backupInteractor;
        this.settingsAnalyticsInteractor = settingsAnalyticsInteractor;
        this.settingsRepository = settingsRepository;
    }


    /**
     * Builds the items in display order: theme, export, import, history, palette switch, an
     * optional upgrade item, and about. It reads the repository each time it runs, so the theme
     * summary and switch state match the values stored at attach time.
     */
    private List<SettingsItem> buildSettingsItems() {

        final int themeResId;
        // A null theme mode from the repository makes this switch throw NullPointerException; the
        // default branch is reached only by an unlisted constant.
        switch (settingsRepository.getThemeMode()) {
            case LIGHT:
                themeResId = R.string.theme_mode_light;
                break;

            case DARK:
                themeResId = R.string.theme_mode_dark;
                break;

            case FOLLOW_SYSTEM:
                themeResId = R.string.theme_mode_follow_system;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // The trailing (mask, null) arguments let the item use its default values for the skipped parameters
        final List<SettingsItem> items = new ArrayList<>(Arrays.asList(
                new ThemeModeItem(resourceManager.getString(R.string.theme_title),
                        resourceManager.getString(themeResId),
                        ActionType.CHANGE_THEME_MODE),
                new ActionItem(resourceManager.getString(R.string.export_title),
                        resourceManager.getString(R.string.export_summary),
                        ActionType.EXPORT_DATA, null, 8, null),
                new ActionItem(resourceManager.getString(R.string.import_title),
                        resourceManager.getString(R.string.import_summary),
                        ActionType.IMPORT_DATA, null, 8, null)
        ));

        // Mask 8 is the bit for the fourth argument, so the badge falls back to its default and
        // the null passed in that slot is not used.
        items.add(new ActionItem(resourceManager.getString(R.string.history_title),
                resourceManager.getString(R.string.history_summary),
                ActionType.OPEN_SCREEN_HISTORY, null, 8, null
        ));

        // The switch shows the stored palette flag; mask 2 marks the second argument, so the
        // summary takes its default in place of the null passed.
        items.add(new SwitchItem(resourceManager.getString(R.string.expanded_palette_title),
                null,
                settingsRepository.isExpandedColorPalette(),
                ActionType.EXPANDED_COLOR_PALETTE, 2, null));

        // The upgrade item is added only when isConnected returns false. It is the one ActionItem
        // built with all four arguments, so its badge drawable is set.
        if (!billingRepository.isConnected()) {
            items.add(new ActionItem(resourceManager.getString(R.string.upgrade_title),
                    resourceManager.getString(R.string.upgrade_summary),
                    ActionType.UPGRADE_TO_PRO_VERSION,
                    Integer.valueOf(R.drawable.bg_badge_third)
                    ));
        }

        // Mask 10 = 8 + 2 covers the second and fourth arguments, so both the summary and the
        // badge take their defaults.
        items.add(new ActionItem(resourceManager.getString(R.string.about_title),
                null,
                ActionType.OPEN_SCREEN_ABOUT, null, 10, null));

        return items;
    }

    /**
     * Subscribes to the facade's export Single through ioToMainSingle and registers the
     * subscription with addDisposable. Either branch logs the result, and a failure also logs the
     * throwable with Timber.
     */
    private void exportBackup() {
        addDisposable(SchedulersKt.ioToMainSingle(backupInteractor.export())
                .subscribe(filename -> {
                    final PreferencesView view = getView();
                    if (view != null) {
                        final String title = resourceManager.getString(R.string.backup_export_success_title);
                        // String.format puts the emitted filename into the resource text; if the
                        // text has no format specifier, the filename is silently dropped.
                        final String message = String.format(resourceManager.getString(R.string.backup_export_success), filename);
                        // Mask 124 leaves the remaining dialog arguments at their defaults
                        PreferencesView.DefaultImpls.showDialog$default(view,
                                title,
                                message,
                                false,
                                null,
                                null,
                                null,
                                null,
                                124,
                                null);
                    }

                    // This is logged outside the view check, so the result is recorded even when
                    // no view is attached.
                    settingsAnalyticsInteractor.logExportResult(true);
                }, throwable -> {
                    final PreferencesView view = getView();
                    if (view != null) {
                        final String title = resourceManager.getString(R.string.backup_error_title);
                        final String message = resourceManager.getString(R.string.backup_export_failure_common);
                        // 124 = 4 + 8 + 16 + 32 + 64, the bits for the third through seventh
                        // arguments, so only the title and message come from this call.
                        PreferencesView.DefaultImpls.showDialog$default(view,
                                title,
                                message,
                                false,
                                null,
                                null,
                                null,
                                null,
                                124,
                                null);
                    }

                    settingsAnalyticsInteractor.logExportResult(false);
                    Timber.e(throwable);
                }));
    }


    /**
     * The uriString comes from onImportFileChosen. Success and failure each show a dialog when a view
     * is attached, and each is always logged.
     */
    private void importBackup(String uriString) {

        // importAdd gives a Completable, so success carries no value; the subscription is kept
        // with addDisposable like the export one.
        addDisposable(SchedulersKt.ioToMainCompletable(backupInteractor.importAdd(uriString))
                .subscribe(() -> {
                    final PreferencesView view = getView();
                    if (view != null) {
                        final String title = resourceManager.getString(R.string.backup_import_success_title);
                        final String message = resourceManager.getString(R.string.backup_import_success);

                        PreferencesView.DefaultImpls.showDialog$default(view,
                                title,
                                message,
                                false,
                                null,
                                null,
                                null,
                                null,
                                124,
                                null);
                    }

                    settingsAnalyticsInteractor.logImportResult(true);
                }, throwable -> {

                    final int messageId;
                    // instanceof also matches subclasses, and the checks run in order, so any
                    // other throwable gets the common message, e.g. an IOException that is not a
                    // FileNotFoundException.
                    if (throwable instanceof JSONException) {
                        messageId = R.string.backup_import_failure_parse_error;
                    } else if (throwable instanceof FileNotFoundException) {
                        messageId = R.string.backup_import_failure_file_not_found;
                    } else {
                        messageId = R.string.backup_import_failure_common;
                    }

                    final PreferencesView view = getView();

                    if (view != null) {
                        final String title = resourceManager.getString(R.string.backup_error_title);
                        final String message = resourceManager.getString(messageId);

                        PreferencesView.DefaultImpls.showDialog$default(view,
                                title,
                                message,
                                false,
                                null,
                                null,
                                null,
                                null,
                                124,
                                null);
                    }

                    // This is logged for every failure type, whether or not a view is attached.
                    settingsAnalyticsInteractor.logImportResult(false);
                    Timber.e(throwable);
                }));

    }


    /**
     * The export click is logged before the request is made. The request code sent with the
     * permission returns later through onPermissionRationale, onPermissionDenied or onPermissionGranted.
     */
    private void requestWritePermission() {
        settingsAnalyticsInteractor.logExportClicked();

        final PreferencesView view = getView();
        if (view != null) {
            // This code is what later sends onPermissionGranted to exportBackup and
            // onPermissionDenied to the write branch.
            view.ensurePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_PERMISSION);
        }
    }

    /**
     * Mirrors requestWritePermission for import: it logs the import click, then asks for read
     * access under REQUEST_READ_PERMISSION, and a grant for that code opens the file picker.
     */
    private void requestReadPermission() {
        settingsAnalyticsInteractor.logImportClicked();

        final PreferencesView view = getView();
        if (view != null) {
            view.ensurePermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_READ_PERMISSION);
        }
    }

    /**
     * Only opens the theme sheet; the actual change arrives later through onThemeModeSelected.
     */
    private void changeTheme() {
        settingsAnalyticsInteractor.logChangeThemeClicked();

        final PreferencesView view = getView();
        if (view != null) {
            view.showThemeModeSheet();
        }
    }

    /**
     * Navigation goes through ActivityRouter rather than the view, so it runs even when no view is
     * attached.
     */
    private void openAbout() {
        settingsAnalyticsInteractor.logAboutClicked();
        activityRouter.openAbout();
    }

    private void openHistory() {
        settingsAnalyticsInteractor.logArchiveClicked();
        activityRouter.openHistory();
    }

    /**
     * Reads the stored flag, inverts it, logs the new value, then saves it; e.g. a stored false
     * gives expanded true, logged through toYesNo(true). The item list is not rebuilt here.
     */
    private void toggleExpandedPalette() {
        final boolean expanded = !settingsRepository.isExpandedColorPalette();

        settingsAnalyticsInteractor.logExpandPaletteClicked(expanded);
        settingsRepository.setExpandedColorPalette(expanded);
    }

    private void upgradeToPro() {
        Timber.d("start purchase pro version");

        // When SkuDetails is null, the error event is logged instead of the click and the view is
        // never called.
        final SkuDetails skuDetails = billingInteractor.getSkuDetails();
        if (skuDetails != null) {
            settingsAnalyticsInteractor.logUpgradeClicked();

            final PreferencesView view = getView();
            if (view != null) {
                view.showSku(skuDetails);
            }
        } else {
            settingsAnalyticsInteractor.logUpgradeError();
            Timber.e("sku details for pro version upgrade is null!");
        }
    }

    @Override
    public void attachView(PreferencesView view) {
        // super.attachView runs first so that getView() below can return the view just attached;
        // the items are rebuilt on every attach.
        super.attachView(view);

        final PreferencesView attachedView = getView();
        if (attachedView != null) {
            attachedView.setItems(buildSettingsItems());
        }
    }


    @Override
    public void onImportFileChosen(String uriString) {
        // Receives the uri picked after a read grant and starts the import at once.
        importBackup(uriString);
    }

    @Override
    public void onPermissionRationale(String permission, int requestCode, boolean granted) {

        // The title depends on granted; onPermissionDenied always passes false, which gives the
        // denied title.
        final String title = resourceManager.getString(granted ? R.string.permission_granted_title : R.string.permission_denied_title);

        final String message;
        // An unknown request code returns without showing any dialog.
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                message = resourceManager.getString(R.string.write_permission_message);
                break;

            case REQUEST_READ_PERMISSION:
                message = resourceManager.getString(R.string.read_permission_message);
                break;

            default:
                return;
        }

        final String positive = resourceManager.getString(R.string.permission_positive_button);
        final String negative = resourceManager.getString(R.string.permission_negative_button);

        final PreferencesView view = getView();
        if (view != null) {
            // The negative button logs Deny. The positive one logs Allow and asks again with the
            // same permission and request code, so the answer lands in the same granted or denied
            // callback.
            view.showDialog(title, message, false, negative, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            settingsAnalyticsInteractor.logPermissionExplanation(false);
                            return Unit.INSTANCE;
                        }
                    },
                    positive, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            settingsAnalyticsInteractor.logPermissionExplanation(true);

                            // The view is read again when the button is clicked, because the one
                            // checked above may no longer be attached by then.
                            final PreferencesView view = getView();
                            if (view != null) {
                                view.requestPermission(permission, requestCode);
                            }
                            return Unit.INSTANCE;
                        }
                    });
        }
    }

    /**
     * Logs a denial for the matching request, maps the request code back to its permission string,
     * and forwards it to onPermissionRationale with granted set to false. Unknown ids do nothing.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        String permission;
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                settingsAnalyticsInteractor.logWritePermission(false);
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;

            case REQUEST_READ_PERMISSION:
                settingsAnalyticsInteractor.logReadPermission(false);
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;

            default:
                return;
        }

        // granted is false here, so the dialog shows the denied title and offers to request the
        // permission again.
        onPermissionRationale(permission, requestCode, false);
    }

    @Override
    public void onThemeModeSelected(ThemeMode themeMode) {
        // The order is log, persist, apply, so a null mode throws in logThemeChanged's switch
        // before anything is saved.
        settingsAnalyticsInteractor.logThemeChanged(themeMode);
        settingsRepository.setThemeMode(themeMode);

        final PreferencesView view = getView();
        if (view != null) {
            view.applyThemeMode(themeMode);
        }
    }

    @Override
    public void onItemClicked(ActionType actionType) {
        // A null actionType throws NullPointerException here; constants that are not listed fall
        // through to default and do nothing.
        switch (actionType) {
            case EXPORT_DATA:
                requestWritePermission();
                break;

            case IMPORT_DATA:
                requestReadPermission();
                break;

            case CHANGE_THEME_MODE:
                changeTheme();
                break;

            case OPEN_SCREEN_HISTORY:
                openHistory();
                break;

            case OPEN_SCREEN_ABOUT:
                openAbout();
                break;

            case UPGRADE_TO_PRO_VERSION:
                upgradeToPro();
                break;

            case EXPANDED_COLOR_PALETTE:
                toggleExpandedPalette();
                break;

            default:
                break;
        }
    }

    /**
     * A write grant starts the export directly. A read grant only calls openImportFilePicker, and the
     * import itself begins in onImportFileChosen once a uri arrives.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                settingsAnalyticsInteractor.logWritePermission(true);
                // Export starts at once; writing has no file-choice step, unlike import.
                exportBackup();
                break;

            case REQUEST_READ_PERMISSION:
                settingsAnalyticsInteractor.logReadPermission(true);
                final PreferencesView view = getView();
                if (view != null) {
                    view.openImportFilePicker();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onCloseClicked() {
        // Closing is left to the view; nothing is saved or logged here.
        final PreferencesView view = getView();
        if (view != null) {
            view.close();
        }
    }
}
