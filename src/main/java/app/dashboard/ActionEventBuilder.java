/*
 * Captures one action label as a one-argument function: invoked with an EventBuilder, it adds the
 * label as the "Action" parameter and returns Unit for logEvent.
 */
package app.dashboard;

import analytics2.EventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActionEventBuilder extends Lambda implements Function1 {
    final String label;

    ActionEventBuilder(String label) {
        super(1);
        this.label = label;
    }

    @Override
    public Object invoke(Object eventBuilder) {
        // The cast is unchecked, so an argument that is not an EventBuilder throws
        // ClassCastException before logAction's null check runs.
        logAction((EventBuilder) eventBuilder);
        return Unit.INSTANCE;
    }

    public final void logAction(EventBuilder eventBuilder) {
        Intrinsics.checkNotNullParameter(eventBuilder, "eventBuilder");
        eventBuilder.addParam("Action", label);
    }
}
