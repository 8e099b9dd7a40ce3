package analytics2;

import app.collections.Checks;

public interface EventBuilder {

	void addParam(String str, Object obj);

	String toYesNo(boolean z);

	final class DefaultImpls {
		/**
		 * Turns a flag into the parameter text "Yes" or "No".
		 */
		public static String toYesNo(EventBuilder eventBuilder, boolean z) {
			Checks.checkParameterNotNull(eventBuilder, "this");
			return z ? "Yes" : "No";
		}
	}
}
