package analytics2;

import kotlin.jvm.internal.Intrinsics;

public interface EventBuilder {

	void addParam(String str, Object obj);

	String toYesNo(boolean z);

	final class DefaultImpls {
		/**
		 * Turns a flag into the parameter text "Yes" or "No".
		 */
		public static String toYesNo(EventBuilder eventBuilder, boolean z) {
			Intrinsics.checkNotNullParameter(eventBuilder, "this");
			return z ? "Yes" : "No";
		}
	}
}
