/*
 * Icon built from a drawable resource id with an optional tint Color. The one-argument constructor
 * stores a null tint, and equality and hashing cover both fields.
 */
package richtext;

import androidx.annotation.DrawableRes;
import java.util.Objects;

/**
 * Icon from a drawable resource
 */
public final class ResourceImage implements ActionIcon {
    private final int drawableRes;
    /**
     * Null when no tint was given; equals and hashCode both handle the null case.
     */
    private final Color colorTint;

    public ResourceImage(
            @DrawableRes int drawableRes,
            Color colorTint) {
        this.drawableRes = drawableRes;
        this.colorTint = colorTint;
    }

    public ResourceImage(@DrawableRes int drawableRes) {
        this(drawableRes, null);
    }

    public Color getColorTint() {
        return colorTint;
    }

    public int getDrawableRes() {
        return this.drawableRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceImage)) {
            return false;
        }
        ResourceImage other = (ResourceImage) o;
        return drawableRes == other.drawableRes && Objects.equals(colorTint, other.colorTint);
    }

    @Override
    public int hashCode() {
        // For example, drawableRes 5 with no tint hashes to 155.
        return drawableRes * 31 + (colorTint == null ? 0 : colorTint.hashCode());
    }

    @Override
    public String toString() {
        return "ResourceImage(drawableRes=" + drawableRes + ", colorTint=" + colorTint + ")";
    }
}
