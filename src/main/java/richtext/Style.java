/*
 * Text style holding only a colour, which bindClause applies to a TextView's text.
 */
package richtext;

import java.util.Objects;

/**
 * Text style
 */
public final class Style {
    private final Color color;

    public Style(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false. Two styles with null
        // colours compare equal.
        return o instanceof Style && Objects.equals(color, ((Style) o).color);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(color);
    }

    @Override
    public String toString() {
        return "Style(color=" + color + ")";
    }
}
