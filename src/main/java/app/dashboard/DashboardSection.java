package app.dashboard;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Which screen the dashboard opens. Both variants are singletons with no state, so
 * identity comparison is enough.
 */
public abstract class DashboardSection {

    private DashboardSection() {
    }

    public DashboardSection(DefaultConstructorMarker marker) {
        this();
    }

    public static final class NewNoteSection extends DashboardSection {
        public static final DashboardSection.NewNoteSection INSTANCE = new DashboardSection.NewNoteSection();

        private NewNoteSection() {
            super(null);
        }
    }

    public static final class SettingsSection extends DashboardSection {
        public static final DashboardSection.SettingsSection INSTANCE = new DashboardSection.SettingsSection();

        private SettingsSection() {
            super(null);
        }
    }
}
