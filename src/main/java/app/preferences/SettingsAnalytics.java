/*
 * Turns settings-screen actions into named analytics events, all sent through the one Analytics
 * instance given to the constructor. Each public method makes one logEvent call. Click events
 * carry no parameters. Result, toggle, permission and theme events attach one parameter through a
 * builder lambda that returns Unit.INSTANCE.
 */
package app.preferences;

import analytics2.Analytics;
import app.settings.ThemeMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class SettingsAnalytics {

    /**
     * Shared by every method; it is set once in the constructor and never replaced.
     */
    private final Analytics analytics;

    public SettingsAnalytics(final Analytics analytics) {
        this.analytics = analytics;
    }

    public void logThemeChanged(ThemeMode theme) {
        final String themeName;

        // Maps the enum to the display name sent as the Theme parameter, e.g. FOLLOW_SYSTEM gives
        // "Follow system". A null theme makes this switch throw NullPointerException, and the
        // default branch throws for any constant not listed, so no event is sent in either case.
        switch (theme) {
            case LIGHT:
                themeName = "Light";
                break;

            case DARK:
                themeName = "Dark";
                break;

            case FOLLOW_SYSTEM:
                themeName = "Follow system";
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // themeName is final and assigned on every path that reaches here, which lets the lambda
        // capture it.
        analytics.logEvent("Settings - Change theme", event -> {
            event.addParam("Theme", themeName);
            return Unit.INSTANCE;
        });
    }

    public void logAboutClicked() {
        // Logs the event without parameters (default argument, mask 2)
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click about", null, 2, null);
    }

    public void logArchiveClicked() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click archive", null, 2, null);
    }

    public void logChangeThemeClicked() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click change theme", null, 2, null);
    }

    /**
     * The value logged is whatever the caller passes, which the presenter computes as the state
     * after the toggle; the event's own toYesNo converts it.
     */
    public void logExpandPaletteClicked(boolean expanded) {
        analytics.logEvent("Settings - Click expand palette", event -> {
            event.addParam("Expanded", event.toYesNo(expanded));
            return Unit.INSTANCE;
        });
    }

    public void logExportClicked() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click export", null, 2, null);
    }

    public void logImportClicked() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click import", null, 2, null);
    }

    public void logUpgradeClicked() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click upgrade", null, 2, null);
    }

    public void logUpgradeError() {
        // The presenter sends this instead of logUpgradeClicked when no SKU details are available.
        Analytics.DefaultImpls.logEvent$default(analytics, "Settings - Click upgrade error", null, 2, null);
    }

    public void logExportResult(boolean success) {
        analytics.logEvent("Settings - Export result", event -> {
            event.addParam("Success", event.toYesNo(success));
            return Unit.INSTANCE;
        });
    }

    public void logImportResult(boolean success) {
        analytics.logEvent("Settings - Import result", event -> {
            event.addParam("Success", event.toYesNo(success));
            return Unit.INSTANCE;
        });
    }

    /**
     * Unlike the other boolean events, this one writes "Allow" or "Deny" rather than going through
     * toYesNo, so true gives "Allow".
     */
    public void logPermissionExplanation(boolean granted) {
        analytics.logEvent("Settings - Permission explanation dialog", event -> {
            event.addParam("Granted", (granted) ? "Allow" : "Deny");
            return Unit.INSTANCE;
        });
    }

    /**
     * The presenter sends false from onPermissionDenied and true from onPermissionGranted; the
     * write variant below follows the same pattern.
     */
    public void logReadPermission(boolean granted) {
        analytics.logEvent("Settings - Read permission dialog", event -> {
            event.addParam("Granted", event.toYesNo(granted));
            return Unit.INSTANCE;
        });
    }

    public void logWritePermission(boolean granted) {
        analytics.logEvent("Settings - Write permission dialog", event -> {
            event.addParam("Granted", event.toYesNo(granted));
            return Unit.INSTANCE;
        });
    }
}
