package richtext;

/**
 * Interface for text style
 */
public interface Style {
    /**
     * Text color applied by bindClause; colors other than ResColor or IntColor are ignored.
     */
    Color getColor();
}
