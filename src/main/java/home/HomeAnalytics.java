/*
 * Turns a rate-dialog outcome into one analytics event. logRateDialogResult maps the
 * RateDialogResult to an answer label. It then logs "Application - Rate dialog" with that answer
 * and with the pro flag rendered through the builder's toYesNo.
 */
package home;

import analytics2.Analytics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomeAnalytics {
	private final Analytics analytics;

	public HomeAnalytics(Analytics analytics) {
		Intrinsics.checkNotNullParameter(analytics, "analytics");
		this.analytics = analytics;
	}

	public final void logRateDialogResult(RateDialogResult rateDialogResult, final boolean hasProVersion) {
		Intrinsics.checkNotNullParameter(rateDialogResult, "rateDialogResult");
		String answer;
		switch (rateDialogResult) {
			case RATE:
				answer = "Rate";
				break;
			case LATER:
				answer = "Later";
				break;
			case DECLINE:
				answer = "Decline";
				break;
			// Reached only by a constant with no case above; it throws before any event is logged.
			default:
				throw new NoWhenBranchMatchedException();
		}
		analytics.logEvent("Application - Rate dialog", builder -> {
			Intrinsics.checkNotNullParameter(builder, "builder");
			builder.addParam("Answer", answer);
			builder.addParam("Has Pro version", builder.toYesNo(hasProVersion));
			return Unit.INSTANCE;
		});
	}
}
