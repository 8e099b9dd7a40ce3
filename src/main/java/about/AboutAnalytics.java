/*
 * Records clicks on the About screen's social links as one analytics event. logLinkClick turns
 * each LinkType into a fixed destination label. It then passes the event name and a
 * DestinationLogger, which adds that label as the Destination parameter.
 */
package about;

import androidx.annotation.NonNull;

import analytics2.Analytics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AboutAnalytics {

    @NonNull
    private final Analytics analytics;

    public AboutAnalytics(@NonNull Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    public void logLinkClick(@NonNull LinkType linkType) {
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        String destination;
        switch (linkType) {
            case VK:
                destination = "VK";
                break;
            case WEB_SITE:
                destination = "Website";
                break;
            case FACEBOOK:
                destination = "Facebook";
                break;
            case TWITTER:
                destination = "Twitter";
                break;
            case TELEGRAM:
                destination = "Telegram";
                break;
            // Cannot be reached with the five current constants. A LinkType constant added later
            // lands here and throws until it gets a label above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        analytics.logEvent("About - Click social media", new DestinationLogger(destination));
    }
}
