/*
 * Sends the note editor's analytics events through Analytics. One event is a click on add, tagged
 * with a readable label for the note type; the other is a click on back with no parameters. The
 * add event hands Analytics a callback that fills the event builder, so the label is worked out
 * only when that callback is invoked.
 */
package app.noteeditor;

import analytics2.Analytics;
import analytics2.EventBuilder;
import app.notes.model.NoteType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorAnalytics {
    private final Analytics analytics;

    public EditorAnalytics(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    /**
     * Static accessor that lets the local callback class reach the private toLabel.
     */
    public static final String typeLabelOf(EditorAnalytics editorAnalytics, NoteType noteType) {
        return editorAnalytics.toLabel(noteType);
    }

    private final String toLabel(NoteType noteType) {
        switch (noteType) {
            case PINNED:
                return "Pinned";
            case REMINDER:
                return "Reminder";
            case DEFAULT:
                return "Default";
            default:
                // Reached only for a NoteType constant that the switch does not list.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void logAddClick(final NoteType noteType, long value) {
        Intrinsics.checkNotNullParameter(noteType, "noteType");
        final class TypeLogger extends Lambda implements Function1 {
            TypeLogger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((EventBuilder) o);
                return Unit.INSTANCE;
            }

            public final void invoke(EventBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                // Captures the instance and the final noteType from the enclosing call.
                builder.addParam("Type", EditorAnalytics.typeLabelOf(EditorAnalytics.this, noteType));
            }
        }
        this.analytics.logEvent("Editor - Click add", new TypeLogger());
    }

    public final void logBackClick() {
        // Mask 2 marks the builder argument as defaulted, so the null passed for it is replaced by
        // the default that Analytics declares.
        Analytics.DefaultImpls.logEvent$default(this.analytics, "Editor - Click back", null, 2, null);
    }
}
