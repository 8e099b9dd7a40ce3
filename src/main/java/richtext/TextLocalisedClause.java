/*
 * Clause naming a string resource, which toText looks up through Context.getString when rendering.
 * The text therefore follows that context's configuration, such as its locale, and comes with an
 * optional style.
 */
package richtext;

import androidx.annotation.StringRes;
import java.util.Objects;

/**
 * Text clause display plain text resource from string
 */
public final class TextLocalisedClause implements Clause {
    /**
     * Equality compares this id, not the resolved text, so two ids whose strings read the same are
     * still unequal.
     */
    private final int textRes;
    private final Style style;

    public TextLocalisedClause(@StringRes int textRes) {
        this(textRes, null);
    }

    public TextLocalisedClause(@StringRes int textRes, Style style) {
        this.textRes = textRes;
        this.style = style;
    }

    public int getTextRes() {
        return textRes;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextLocalisedClause)) {
            return false;
        }
        TextLocalisedClause other = (TextLocalisedClause) o;
        return textRes == other.textRes && Objects.equals(style, other.style);
    }

    @Override
    public int hashCode() {
        // For example, textRes 7 with no style hashes to 217.
        return textRes * 31 + (style == null ? 0 : style.hashCode());
    }

    @Override
    public String toString() {
        return "TextLocalisedClause(textRes=" + textRes + ", style=" + style + ")";
    }
}
