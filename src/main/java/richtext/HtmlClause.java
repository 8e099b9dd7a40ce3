/*
 * Clause carrying an HTML string, which toText renders through HtmlFormatter, together with an
 * optional style.
 */
package richtext;

import java.util.Objects;

public final class HtmlClause implements Clause {
    private String html;
    private Style style;

    @Override
    public Style getStyle() {
        return this.style;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HtmlClause)) {
            return false;
        }
        HtmlClause other = (HtmlClause) o;
        return Objects.equals(html, other.html) && Objects.equals(style, other.style);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null html to 0, so the hash matches the null-tolerant equals
        // without throwing.
        return Objects.hashCode(html) * 31 + (style == null ? 0 : style.hashCode());
    }

    @Override
    public String toString() {
        return "HtmlClause(html=" + html + ", style=" + style + ")";
    }
}
