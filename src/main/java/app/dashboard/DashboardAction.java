package app.dashboard;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Action the view is asked to handle through handleAction. ShowAdsAction is one shared instance, so
 * it can be compared by identity.
 */
public abstract class DashboardAction {

    private DashboardAction() {
    }

    public DashboardAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ShowAdsAction extends DashboardAction {
        public static final DashboardAction.ShowAdsAction INSTANCE = new DashboardAction.ShowAdsAction();

        private ShowAdsAction() {
            super(null);
        }
    }

    public static final class TextAction extends DashboardAction {
        private String text;

        public final String getText() {
            return text;
        }

        protected TextAction(String text) {
            super(null);
            this.text = text;
        }
    }
}
