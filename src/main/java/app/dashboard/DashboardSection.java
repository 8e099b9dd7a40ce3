package app.dashboard;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Which group of notes the dashboard shows. Both variants are singletons with no state, so
 * identity comparison is enough.
 */
public abstract class DashboardSection {

    private DashboardSection() {
    }

    public DashboardSection(DefaultConstructorMarker marker) {
        this();
    }

    public static final class PinnedSection extends DashboardSection {
        public static final DashboardSection.PinnedSection INSTANCE = new DashboardSection.PinnedSection();

        private PinnedSection() {
            super(null);
        }
    }

    public static final class DefaultSection extends DashboardSection {
        public static final DashboardSection.DefaultSection INSTANCE = new DashboardSection.DefaultSection();

        private DefaultSection() {
            super(null);
        }
    }
}
