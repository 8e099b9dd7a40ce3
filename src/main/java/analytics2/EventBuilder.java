/*
 * Builder contract that event blocks fill with named parameters. DefaultImpls.toYesNo renders a
 * boolean as "Yes" or "No".
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public interface EventBuilder {

	void addParam(String name, Object value);

	String toYesNo(boolean flag);

	final class DefaultImpls {
		public static String toYesNo(EventBuilder eventBuilder, boolean flag) {
			Intrinsics.checkNotNullParameter(eventBuilder, "this");
			return flag ? "Yes" : "No";
		}
	}
}
