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
    /**
     * Resource colors are looked up through the context; packed ints are returned as is; any other
     * Color throws.
     */
    public static int resolveColorInt(@NotNull Color $this$resolveColorInt, @NotNull Context context) {
        if ($this$resolveColorInt instanceof ResColor) {
            return ContextCompat.getColor(context, ((ResColor) $this$resolveColorInt).getColorRes());
        } else if ($this$resolveColorInt instanceof IntColor) {
            return ((IntColor) $this$resolveColorInt).getColorInt();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Any Color other than ResColor or IntColor returns without touching the view, unlike
     * resolveColorInt, which throws.
     */
    public static void applyBackground(@NonNull View $this$applyBackground, @NotNull Color color) {
        int colorToSet = 0;
        if (color instanceof ResColor) {
            colorToSet = ContextCompat.getColor($this$applyBackground.getContext(),
                    ((ResColor) color).getColorRes());
        } else if (color instanceof IntColor) {
            colorToSet = ((IntColor) color).getColorInt();
        } else return;

        $this$applyBackground.setBackgroundColor(colorToSet);
    }

    /**
     * Same rule as applyBackground: an unknown Color leaves the current text color.
     */
    public static void applyTextColor(@NotNull TextView $this$applyTextColor, @NotNull Color color) {
        int colorToSet = 0;
        if (color instanceof ResColor) {
            colorToSet = ContextCompat.getColor($this$applyTextColor.getContext(),
                    ((ResColor) color).getColorRes());
        } else if (color instanceof IntColor) {
            colorToSet = ((IntColor) color).getColorInt();
        } else return;

        $this$applyTextColor.setTextColor(colorToSet);
    }

    /**
     * Resolves a resource color once through the provider, so the result is a fixed int from then
     * on; an IntColor comes back as the same instance.
     */
    public static IntColor toIntColor(@NotNull Color $this$toIntColor, @NotNull ResourceProvider resourceProvider) {
        if ($this$toIntColor instanceof ResColor)
            return new IntColor(resourceProvider.resolveColor(((ResColor) $this$toIntColor).getColorRes()));
        else if ($this$toIntColor instanceof IntColor) {
            return (IntColor) $this$toIntColor;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
