/*
 * Event-logging contract that takes an event name and a block that fills an EventBuilder.
 * DefaultImpls.logEvent$default handles calls that leave out the block, and it throws when the
 * trailing object argument is non-null.
 */
package analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface Analytics {

	void logEvent(String eventName, Function1<? super EventBuilder, Unit> block);

	final class DefaultImpls {
		public static void logEvent$default(Analytics analytics, String eventName, Function1<? super EventBuilder, Unit> block, int mask, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
			} else {
				// An omitted block falls back to one that adds no parameters
				if ((mask & 2) != 0) {
					block = builder -> {
						Intrinsics.checkNotNullParameter(builder, "builder");
						return Unit.INSTANCE;
					};
				}
				analytics.logEvent(eventName, block);
			}
		}
	}
}
