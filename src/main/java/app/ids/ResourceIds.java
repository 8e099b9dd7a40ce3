/*
 * Exposes four int constants, each copied from a field of R.string, for other code to reference
 * through this class.
 */
package app.ids;

import com.nordedor.panorama.R;

public final class ResourceIds {
    public static final int sampleNoteFirst = R.string.sample_note_first;
    public static final int sampleNoteSecond = R.string.sample_note_second;
    public static final int sampleNoteThird = R.string.sample_note_third;
    public static final int sampleNoteFourth = R.string.sample_note_fourth;
}
