/*
 * Binds a combined clause, a plain text followed by a relative time, to a text view and checks the
 * rendered text and its color.
 */
package richtext;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClauseTextTest {

    @Test
    public void combinedClauseShowsItsPartsInTheStyleColor() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        Clause clause = new CombinedClause(Arrays.asList(
                new TextClause("Call mom, "),
                new TimeClause(TimeUnit.HOURS.toMillis(2), TimeClause.TimeFormat.RelativeFormat.INSTANCE)),
                new Style(new IntColor(0xff336699)));

        // Binding concatenates the parts in order and applies the clause's style color to the
        // view.
        ClauseTextKt.bindClause(textView, clause);

        // The relative format renders two hours' worth of milliseconds as "every 2 hours",
        // appended directly after the text part.
        assertEquals("Call mom, every 2 hours", textView.getText().toString());
        assertEquals(0xff336699, textView.getCurrentTextColor());
    }
}
