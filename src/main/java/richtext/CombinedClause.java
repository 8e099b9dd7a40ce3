/*
 * Clause whose text is its children's text joined in order, with an optional style of its own.
 * Equality and hashing use the items and the style.
 */
package richtext;

import java.util.List;
import java.util.Objects;

/**
 * Combine several rich text elements into one by wrapping a list of [Clause].
 */
public final class CombinedClause implements Clause {
    private final List<Clause> items;
    private final Style style;

    public CombinedClause(List<? extends Clause> items) {
        this(items, null);
    }

    public CombinedClause(List<? extends Clause> items, Style style) {
        // The list is stored by reference without a copy, so later changes by the caller show
        // through getItems, equals and hashCode.
        this.items = (List<Clause>) items;
        this.style = style;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public List<Clause> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CombinedClause)) {
            return false;
        }
        CombinedClause other = (CombinedClause) o;
        return Objects.equals(items, other.items) && Objects.equals(style, other.style);
    }

    @Override
    public int hashCode() {
        // items must be non-null here, though equals tolerates null.
        return items.hashCode() * 31 + (style == null ? 0 : style.hashCode());
    }

    @Override
    public String toString() {
        return "CombinedClause(items=" + items + ", style=" + style + ")";
    }
}
