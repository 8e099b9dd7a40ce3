/*
 * Turns dashboard interactions into named analytics events. Three click events carry no
 * parameters. A note swipe action is translated from its swipe id into a readable label, which is
 * attached through ActionEventBuilder.
 */
package app.dashboard;

import analytics2.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardAnalytics {

    private final Analytics analytics;

    public DashboardAnalytics(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    public final void trackAddNoteClick() {
        // The null builder with mask 2 leaves logEvent's second argument at its default, so the
        // event has no parameters; the two methods below log the same way.
        Analytics.DefaultImpls.logEvent$default(analytics, "Dashboard - Click add note", null, 2, null);
    }

    public final void trackNoteClick() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Dashboard - Click note", null, 2, null);
    }

    public final void trackSettingsClick() {
        Analytics.DefaultImpls.logEvent$default(analytics, "Dashboard - Click settings", null, 2, null);
    }

    public final void trackNoteAction(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        String label;
        // Maps each known swipe id to its label, for example SWIPE_ACTION_PIN gives "Pin"; any
        // other id is still logged, with the label "Unknown".
        switch (action) {
            case SwipeActionsKt.SWIPE_ACTION_DELETE:
                label = "Delete";
                break;
            case SwipeActionsKt.SWIPE_ACTION_UNPIN:
                label = "Unpin";
                break;
            case SwipeActionsKt.SWIPE_ACTION_DELETE_REMINDER:
                label = "Delete reminder";
                break;
            case SwipeActionsKt.SWIPE_ACTION_SET_REMINDER:
                label = "Add reminder";
                break;
            case SwipeActionsKt.SWIPE_ACTION_PIN:
                label = "Pin";
                break;
            default:
                label = "Unknown";
                break;
        }
        analytics.logEvent("Dashboard - Note action", new ActionEventBuilder(label));
    }
}
