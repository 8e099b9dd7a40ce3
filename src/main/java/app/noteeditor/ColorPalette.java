/*
 * Holds the note colour palettes as colour resource ids and turns them into ARGB ints through a
 * Context. The eight-entry short palette is a subset of the eighteen-entry full palette. Each
 * getter builds a new array, so a caller can change the result without affecting later calls.
 * pickColor maps a number onto an array of colours, and getTextColorFor picks a readable text
 * colour resource for a background.
 */
package app.noteeditor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.editor.R;
import kotlin.jvm.internal.Intrinsics;
import resources.ResourceProvider;
import richtext.ColorUtilsKt;
import richtext.IntColor;
import richtext.ResColor;

public final class ColorPalette {
    public static final ColorPalette INSTANCE = new ColorPalette();

    private ColorPalette() {
    }

    public final int[] getPalette() {
        // All eight entries also appear in the full palette, in the same relative order.
        return new int[]{R.color.palette3, R.color.palette5, R.color.palette7, R.color.palette10, R.color.palette13, R.color.palette14, R.color.palette17, R.color.palette18};
    }

    public final int[] getFullPalette() {
        return new int[]{R.color.palette1, R.color.palette2, R.color.palette3, R.color.palette4, R.color.palette5, R.color.palette6, R.color.palette7, R.color.palette8, R.color.palette9, R.color.palette10, R.color.palette11, R.color.palette12, R.color.palette13, R.color.palette14, R.color.palette15, R.color.palette16, R.color.palette17, R.color.palette18};
    }

    public final int[] getPaletteColors(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int[] palette = getPalette();
        // Same length and order as the resource array, so index i of the result is the colour of
        // palette entry i.
        int[] colors = new int[palette.length];
        int index = 0;
        for (int colorRes : palette) {
            colors[index] = ContextCompat.getColor(context, colorRes);
            index++;
        }
        return colors;
    }

    // Splits the range into equal buckets, one per color, and returns the color of the value's bucket.
    public final int pickColor(int[] colorArray, int range, int value) {
        Intrinsics.checkNotNullParameter(colorArray, "colorArray");
        // Integer division, for example range 100 with 8 colours gives width 12. Value 50 then
        // lands in bucket 4, and value 99 gives 8, which is clamped to 7. A range smaller than the
        // array length makes the width 0, and the next division throws ArithmeticException.
        int bucketWidth = range / colorArray.length;
        int index = value / bucketWidth;
        // Negative values clamp to the first colour, and values past the range clamp to the last.
        if (index < 0) {
            index = 0;
        }
        if (index >= colorArray.length) {
            index = colorArray.length - 1;
        }
        return colorArray[index];
    }

    // Picks dark text for bright backgrounds and light text otherwise, by perceived brightness.
    public final IntColor getTextColorFor(IntColor colorBackground, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(colorBackground, "colorBackground");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // Weights the red, green and blue bytes 299, 587 and 114 per thousand to get a brightness
        // from 0 to 1. White gives 1.0 and takes textOnLight, while pure blue gives 0.114 and
        // takes textOnDark. The alpha byte is ignored.
        return ColorUtilsKt.toIntColor(((((colorBackground.getColorInt() >> 16) & 255) / 255.0f * 299.0f) + (((colorBackground.getColorInt() >> 8) & 255) / 255.0f * 587.0f) + ((colorBackground.getColorInt() & 255) / 255.0f * 114.0f)) / 1000.0f >= 0.5d ? new ResColor(R.color.textOnLight) : new ResColor(R.color.textOnDark), resourceProvider);
    }

    /**
     * Resolves all eighteen entries in order, the same way getPaletteColors does for the short
     * palette.
     */
    public final int[] getFullPaletteColors(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int[] fullPalette = getFullPalette();
        int[] colors = new int[fullPalette.length];
        int index = 0;
        for (int colorRes : fullPalette) {
            colors[index] = ContextCompat.getColor(context, colorRes);
            index++;
        }
        return colors;
    }
}
