/*
 * Wires the settings screen. A builder takes five provider objects and stores them, and inject
 * later reads the presenter's inputs from them. inject builds one SettingsPresenter, binds it to
 * the fragment, then gives the fragment an adapter over that presenter and the billing manager.
 * Nothing is read from the providers when the component is built, so their getters are called at
 * injection time.
 */
package app.settings.di;

import analytics.AnalyticsProvider;
import app.billing.api.BillingProvider;
import app.di.base.ServiceProvider;
import app.mvp.FragmentPresenterBinder;
import app.preferences.PreferencesAdapter;
import app.preferences.SettingsAnalyticsFactory;
import app.preferences.SettingsFragment;
import app.preferences.SettingsFragmentInjector;
import app.preferences.SettingsPresenter;
import app.preferences.SettingsPresenter_Factory;
import app.ui.viewmodel.SettingsDependencies;
import components.RepositoryComponent;
import di.support.Preconditions;

/**
 * The settings screen's component: builds its presenter from the backup, analytics, billing and
 * preferences APIs and the home screen's dependencies, and injects the fragment.
 */
public final class DaggerSettingsComponent {
    /**
     * These are held only so inject can query them, and nothing read from them is cached, so each
     * injection reads the providers afresh.
     */
    private final ServiceProvider serviceProvider;
    private final AnalyticsProvider analyticsProvider;
    private final BillingProvider billingProvider;
    private final RepositoryComponent repositoryComponent;
    private final SettingsDependencies screenDependencies;

    private DaggerSettingsComponent(ServiceProvider serviceProvider, AnalyticsProvider analyticsProvider,
                                    BillingProvider billingProvider, RepositoryComponent repositoryComponent,
                                    SettingsDependencies screenDependencies) {
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
        this.billingProvider = billingProvider;
        this.repositoryComponent = repositoryComponent;
        this.screenDependencies = screenDependencies;
    }

    /**
     * There is no separate build step, because Builder.dependencies returns the finished
     * component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every call builds a new presenter and a new adapter, so repeated calls on one fragment each
     * hand it fresh instances, not the earlier ones.
     */
    public void inject(SettingsFragment fragment) {
        // The seven arguments go in the order newInstance takes them: two from the home screen's
        // dependencies, two from billing, then the service, analytics wrapped by
        // SettingsAnalyticsFactory, and the settings repository. Each provider value passes
        // through checkComponentNotNull first.
        SettingsPresenter presenter = SettingsPresenter_Factory.newInstance(
                Preconditions.checkComponentNotNull(screenDependencies.getResourceManager()),
                Preconditions.checkComponentNotNull(screenDependencies.getActivityRouter()),
                Preconditions.checkComponentNotNull(billingProvider.getBillingCallbacks()),
                Preconditions.checkComponentNotNull(billingProvider.getBillingState()),
                Preconditions.checkComponentNotNull(serviceProvider.getService()),
                SettingsAnalyticsFactory.newInstance(Preconditions.checkComponentNotNull(analyticsProvider.getAnalytics())),
                Preconditions.checkComponentNotNull(repositoryComponent.getRepository()));
        // The fragment and the adapter built next receive this same presenter instance, so both
        // work with one presenter.
        FragmentPresenterBinder.setPresenter(fragment, presenter);
        SettingsFragmentInjector.injectAdapter(fragment, new PreferencesAdapter(presenter));
        // The billing manager is read separately from the callbacks and state given to the
        // presenter, and it goes straight to the fragment.
        SettingsFragmentInjector.injectBillingManager(fragment, Preconditions.checkComponentNotNull(billingProvider.getBillingManager()));
    }

    public static final class Builder {
        private Builder() {
        }

        /** Each dependency must be non-null. */
        public DaggerSettingsComponent dependencies(ServiceProvider serviceProvider, AnalyticsProvider analyticsProvider,
                                                    BillingProvider billingProvider, RepositoryComponent repositoryComponent,
                                                    SettingsDependencies screenDependencies) {
            // Each argument passes through checkNotNull before the private constructor stores it,
            // so the providers are checked when the component is built, before inject ever uses
            // them.
            return new DaggerSettingsComponent(
                    Preconditions.checkNotNull(serviceProvider),
                    Preconditions.checkNotNull(analyticsProvider),
                    Preconditions.checkNotNull(billingProvider),
                    Preconditions.checkNotNull(repositoryComponent),
                    Preconditions.checkNotNull(screenDependencies));
        }
    }
}
