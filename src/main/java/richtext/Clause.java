package richtext;

/**
 * Rich text element with an optional style.
 */
public interface Clause {
    /**
     * May return null; bindClause then applies no style.
     */
    Style getStyle();
}
