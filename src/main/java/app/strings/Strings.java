package app.strings;

import com.nordedor.panorama.R;

/**
 * Dashboard section titles in NoteType order: pinned, reminder, default.
 */
public final class Strings {
    public static final int PINNED_SECTION = R.string.dashboard_section_pinned;
    public static final int REMINDER_SECTION = R.string.dashboard_section_reminder;
    public static final int DEFAULT_SECTION = R.string.dashboard_section_default;

    private Strings() {
    }
}
