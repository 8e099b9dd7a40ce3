package formatting;

import androidx.core.text.HtmlCompat;

/**
 * Turns the HTML a note is stored as into its display text.
 */
public final class HtmlFormatter {
    private HtmlFormatter() {}

    public static String format(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
