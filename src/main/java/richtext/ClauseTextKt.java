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
     * Turns each known clause type into display text; any other Clause type throws
     * NoWhenBranchMatchedException.
     */
    public static CharSequence toText(@NotNull Clause $this$text, @NotNull Context context) {
        CharSequence text;
        if ($this$text instanceof TextClause) {
            text = ((TextClause) $this$text).getText();
        } else if ($this$text instanceof TextLocalisedClause) {
            text = context.getString(((TextLocalisedClause) $this$text).getTextRes());
        } else if ($this$text instanceof TimeClause) {
            TimeClause clause = (TimeClause) $this$text;
            TimeClause.TimeFormat format = clause.getFormat();
            if (Objects.equals(format, TimeClause.TimeFormat.RelativeFormat.INSTANCE)) {
                text = TimeFormatter.INSTANCE.formatRelative(clause.getTime(), context);
            } else {
                if (!Objects.equals(format, TimeClause.TimeFormat.AbsoluteFormat.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                text = TimeFormatter.INSTANCE.formatAbsolute(clause.getTime(), context);
            }
        } else if ($this$text instanceof HtmlClause) {
            text = HtmlFormatter.format(((HtmlClause) $this$text).getHtml());
        } else {
            if (!($this$text instanceof CombinedClause)) {
                throw new NoWhenBranchMatchedException();
            }

            // Parts are joined in list order by recursion, so nested combined clauses flatten.
            // StringBuilder keeps only characters, dropping any spans the parts carry; an empty
            // list gives empty text.
            StringBuilder stringBuilder = new StringBuilder();
            for (Clause c : ((CombinedClause) $this$text).getItems()) {
                stringBuilder.append(toText(c, context));
            }
            text = stringBuilder;
        }

        return text;
    }

    public static Clause combine(@NonNull Clause $this$combine, @NonNull Clause clause) {
        // Builds a new two-item list, so combining an already combined clause nests it rather than
        // flattening.
        return new CombinedClause(CollectionsKt.listOf($this$combine, clause));
    }

    /**
     * Bind a Rich [Clause] to this text view. Assign it as text
     */
    public static void bindClause(@NonNull TextView $this$bindClause, Clause clause) {
        if (clause != null) {
            Context context = $this$bindClause.getContext();
            $this$bindClause.setText(toText(clause, context));

            // Style is applied after the text and only when present; a null style keeps the view's
            // previous text color.
            Style style = clause.getStyle();
            if (style != null) applyStyle($this$bindClause, style);
        } else {
            // A null clause clears the text but leaves the text color unchanged.
            $this$bindClause.setText(null);
        }
    }

    private static void applyStyle(TextView $this$applyStyle, Style style) {
        ColorUtilsKt.applyTextColor($this$applyStyle, style.getColor());
    }

}
