/*
 * Converts Color values into packed colour ints and applies them to views. ResColor ids are
 * resolved through a Context or a ResourceProvider, and IntColor values are used as they are.
 * resolveColorInt and toIntColor throw for any other Color, while applyBackground and
 * applyTextColor return and leave the view unchanged.
 */
package richtext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import resources.ResourceProvider;

public final class ColorUtilsKt {
    public static int resolveColorInt(@NotNull Color color, @NotNull Context context) {
        if (color instanceof ResColor) {
            // The id is resolved against this context, so themed colours follow that context's
            // theme.
            return ContextCompat.getColor(context, ((ResColor) color).getColorRes());
        } else if (color instanceof IntColor) {
            return ((IntColor) color).getColorInt();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static void applyBackground(@NonNull View view, @NotNull Color color) {
        // The initial 0 never reaches setBackgroundColor, because unsupported colours return early
        // instead of painting transparent.
        int colorToSet = 0;
        if (color instanceof ResColor) {
            colorToSet = ContextCompat.getColor(view.getContext(),
                    ((ResColor) color).getColorRes());
        } else if (color instanceof IntColor) {
            colorToSet = ((IntColor) color).getColorInt();
        } else return;

        view.setBackgroundColor(colorToSet);
    }

    public static void applyTextColor(@NotNull TextView textView, @NotNull Color color) {
        int colorToSet = 0;
        if (color instanceof ResColor) {
            colorToSet = ContextCompat.getColor(textView.getContext(),
                    ((ResColor) color).getColorRes());
        } else if (color instanceof IntColor) {
            colorToSet = ((IntColor) color).getColorInt();
        } else return;

        textView.setTextColor(colorToSet);
    }

    /**
     * An IntColor comes back as the same instance; a ResColor yields a new IntColor holding the
     * provider's resolved value.
     */
    public static IntColor toIntColor(@NotNull Color color, @NotNull ResourceProvider resourceProvider) {
        if (color instanceof ResColor)
            return new IntColor(resourceProvider.resolveColor(((ResColor) color).getColorRes()));
        else if (color instanceof IntColor) {
            return (IntColor) color;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
