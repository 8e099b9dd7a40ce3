/*
 * One-argument callback carrying a destination label. invoke casts its argument to an
 * EventBuilder, adds the label as the Destination parameter and returns Unit. AboutAnalytics
 * passes one of these with each click event.
 */
package about;

import androidx.annotation.NonNull;

import analytics2.EventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DestinationLogger extends Lambda implements Function1 {

    final String destination;

    DestinationLogger(String destination) {
        super(1);
        this.destination = destination;
    }

    @Override
    public Object invoke(Object p1) {
        logDestination((EventBuilder) p1);
        return Unit.INSTANCE;
    }

    public final void logDestination(@NonNull EventBuilder eventBuilder) {
        Intrinsics.checkNotNullParameter(eventBuilder, "eventBuilder");
        eventBuilder.addParam("Destination", this.destination);
    }
}
