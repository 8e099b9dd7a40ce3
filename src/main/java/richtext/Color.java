/*
 * Parcelable colour type implemented by ResColor and IntColor, with a NoColor singleton exposed as
 * DEFAULT.
 */
package richtext;

import android.os.Parcelable;

public interface Color extends Parcelable {
        NoColor DEFAULT = NoColor.INSTANCE;

        final class NoColor {
            static final NoColor INSTANCE = new NoColor();

            private NoColor() {
            }
        }
    }
