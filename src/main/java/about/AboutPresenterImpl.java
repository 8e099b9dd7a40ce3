/*
 * Drives the About screen. On attach it tells the view whether to show the PRO label, based on
 * whether billing reports connected. On a link click it maps the LinkType to a fixed URL, logs the
 * click and asks the view to open it. getView is null when no view is attached, so each call to
 * the view is guarded.
 */
package about;

import androidx.annotation.NonNull;

import app.billing.BillingCallbacks;
import app.mvp.BasePresenter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AboutPresenterImpl extends BasePresenter<AboutView> implements AboutPresenter {

    @NonNull
    private final BillingCallbacks billingRepository;

    @NonNull
    private final AboutAnalytics aboutAnalyticsInteractor;

    public AboutPresenterImpl(@NonNull BillingCallbacks billingRepository, @NonNull AboutAnalytics aboutAnalyticsInteractor) {
        super();
        Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
        Intrinsics.checkNotNullParameter(aboutAnalyticsInteractor, "aboutAnalyticsInteractor");
        this.billingRepository = billingRepository;
        this.aboutAnalyticsInteractor = aboutAnalyticsInteractor;
    }

    @Override
    public void openLink(@NonNull LinkType linkType) {
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        String url;
        switch (linkType) {
            case VK:
                url = "https://vk.com/examplenotes";
                break;
            case WEB_SITE:
                url = "http://exampledev.example";
                break;
            case FACEBOOK:
                url = "https://www.facebook.com/exampledev";
                break;
            case TWITTER:
                url = "https://twitter.com/exampledev";
                break;
            case TELEGRAM:
                url = "https://t.me/example_notes";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Logging comes before the view check, so a click is recorded even when no view is
        // attached to open the URL.
        aboutAnalyticsInteractor.logLinkClick(linkType);
        AboutView view = getView();
        if (view != null) {
            view.openUrl(url);
        }
    }

    @Override
    public void close() {
        AboutView view = getView();
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void attachView(AboutView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class must record the view first, so that getView below returns it.
        super.attachView(view);
        AboutView attachedView = getView();
        if (attachedView != null) {
            attachedView.showVersion(billingRepository.isConnected());
        }
    }
}
