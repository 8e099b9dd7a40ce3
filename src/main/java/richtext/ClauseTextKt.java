/*
 * Turns a Clause tree into displayable text and binds it to a TextView. toText picks a branch by
 * the concrete clause type: plain text is returned as is, localised text is looked up by string
 * resource, time is formatted relative or absolute through TimeFormatter, HTML goes through
 * HtmlFormatter, and combined clauses are rendered recursively and joined. bindClause sets that
 * text and then applies the clause's own style colour.
 */
package richtext;

import android.content.Context;
import android.widget.TextView;
import androidx.annotation.NonNull;
import formatting.HtmlFormatter;
import formatting.TimeFormatter;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class ClauseTextKt {
    /**
     * Any Clause type without a branch here ends in NoWhenBranchMatchedException, so each new
     * implementation needs its own case.
     */
    public static CharSequence toText(@NotNull Clause clause, @NotNull Context context) {
        CharSequence text;
        if (clause instanceof TextClause) {
            text = ((TextClause) clause).getText();
        } else if (clause instanceof TextLocalisedClause) {
            text = context.getString(((TextLocalisedClause) clause).getTextRes());
        } else if (clause instanceof TimeClause) {
            TimeClause timeClause = (TimeClause) clause;
            TimeClause.TimeFormat format = timeClause.getFormat();
            if (Objects.equals(format, TimeClause.TimeFormat.RelativeFormat.INSTANCE)) {
                text = TimeFormatter.INSTANCE.formatRelative(timeClause.getTime(), context);
            } else {
                // Only the two format singletons are accepted; any other TimeFormat throws.
                if (!Objects.equals(format, TimeClause.TimeFormat.AbsoluteFormat.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                text = TimeFormatter.INSTANCE.formatAbsolute(timeClause.getTime(), context);
            }
        } else if (clause instanceof HtmlClause) {
            text = HtmlFormatter.format(((HtmlClause) clause).getHtml());
        } else {
            if (!(clause instanceof CombinedClause)) {
                throw new NoWhenBranchMatchedException();
            }

            // Children are rendered recursively in list order, and an empty list gives empty text.
            // StringBuilder holds characters only, so spans in a child's text are not carried into
            // the result.
            StringBuilder stringBuilder = new StringBuilder();
            for (Clause item : ((CombinedClause) clause).getItems()) {
                stringBuilder.append(toText(item, context));
            }
            text = stringBuilder;
        }

        return text;
    }

    /**
     * The result has no style, so bindClause applies no colour for it. Chaining combine(combine(a,
     * b), c) nests CombinedClauses rather than flattening them.
     */
    public static Clause combine(@NonNull Clause clause, @NonNull Clause other) {
        return new CombinedClause(CollectionsKt.listOf(clause, other));
    }

    /**
     * Bind a Rich [Clause] to this text view. Assign it as text
     */
    public static void bindClause(@NonNull TextView textView, Clause clause) {
        // A null clause clears the text but leaves the current text colour untouched.
        if (clause != null) {
            Context context = textView.getContext();
            textView.setText(toText(clause, context));

            // With no style, the view keeps whatever text colour it already had, possibly from an
            // earlier binding.
            Style style = clause.getStyle();
            if (style != null) applyStyle(textView, style);
        } else {
            textView.setText(null);
        }
    }

    private static void applyStyle(TextView textView, Style style) {
        ColorUtilsKt.applyTextColor(textView, style.getColor());
    }

}
