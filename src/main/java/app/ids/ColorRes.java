/*
 * Gathers colour resource ids from the generated R class into int constants, so other code refers
 * to these fields rather than to R directly.
 */
package app.ids;

import com.nordedor.panorama.R;

/**
 * Colour resources of the sample notes.
 */
public final class ColorRes {
    public static final int noteText = R.color.note_text;
    public static final int noteTextFourth = R.color.note_text_fourth;
    public static final int noteBackgroundFirst = R.color.note_background_first;
    public static final int noteBackgroundSecond = R.color.note_background_second;
    public static final int noteBackgroundThird = R.color.note_background_third;
    public static final int noteBackgroundFourth = R.color.note_background_fourth;
}
