/*
 * Clause holding a literal string, which toText returns unchanged, together with an optional
 * style.
 */
package richtext;

import java.util.Objects;

/**
 * Text clause display plain text on screen
 */
public final class TextClause implements Clause {
    private final String text;
    private final Style style;

    public TextClause(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    /**
     * Leaves the style null, so bindClause keeps the view's current text colour.
     */
    public TextClause(String text) {
        this(text, null);
    }

    public String getText() {
        return text;
    }

    @Override
    public Style getStyle() {
        return this.style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextClause)) {
            return false;
        }
        TextClause other = (TextClause) o;
        return Objects.equals(text, other.text) && Objects.equals(style, other.style);
    }

    @Override
    public int hashCode() {
        // text must be non-null for hashing, unlike in equals, which accepts null.
        return text.hashCode() * 31 + (style == null ? 0 : style.hashCode());
    }

    @Override
    public String toString() {
        return "TextClause(text=" + text + ", style=" + style + ")";
    }
}
