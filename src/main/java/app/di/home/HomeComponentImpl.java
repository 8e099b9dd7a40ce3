/*
 * Wires the home screen. A router from navigation feeds a home navigator, which is cached and
 * exposed as the activity router. Billing callbacks, billing state, home analytics and a rate
 * prompt feed a cached home presenter. inject places the presenter, a map registering this
 * component under two interfaces, and the navigator holder and factory on HomeActivity. Dependency
 * values are fetched lazily through small providers, so a missing value surfaces when it is first
 * requested rather than at create.
 */
package app.di.home;

import com.nordedor.panorama.presentation.HomeActivity;

import java.util.Map;

import analytics.AnalyticsProvider;

import analytics2.Analytics;

import app.alarm.scheduling.ReminderDependencies;
import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.billing.api.BillingProvider;
import app.callbacks.ActivityRouter;
import app.component.impl.ManagerLocator;
import app.di.HomeDependencies;
import app.di.preferences.PreferencesProvider;
import app.mvp.ActivityPresenterBinder;
import app.navigation.api.NavigationProvider;
import app.navigation.cicerone.Router;
import app.notes.api.NoteStoreModule;
import app.resources.ResourceManager;
import app.ui.selection.RatePrompt;
import app.ui.viewmodel.SettingsDependencies;

import home.HomeActivityInjector;
import home.HomeAnalytics;
import home.HomeAnalyticsFactory;
import home.HomeNavigator;
import home.HomeNavigatorFactory;
import home.HomePresenter;
import home.HomePresenterFactory;
import home.HomePresenterImpl;

import javax.inject.Provider;

import di.support.DoubleCheck;
import di.support.MapBuilder;
import di.support.Preconditions;

/**
 * Builds the home screen's dependency graph and injects it into {@link HomeActivity}.
 * Values taken from the component dependencies are checked for null.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomeComponentImpl implements HomeComponent {

    private Provider<HomeNavigator> homeNavigatorProvider;

    private Provider<Router> routerProvider;

    private Provider<ActivityRouter> activityRouterProvider;

    private Provider<BillingCallbacks> billingCallbacksProvider;

    private Provider<BillingState> billingStateProvider;

    private Provider<HomeAnalytics> homeAnalyticsProvider;

    private Provider<Analytics> analyticsModuleProvider;

    private Provider<RatePrompt> ratePromptProvider;

    private Provider<HomePresenterImpl> homePresenterImplProvider;

    // Cached presenter link, so every inject on this component passes the same presenter.
    private Provider<HomePresenter> homePresenterProvider;

    // Read directly on each getResourceManager call rather than through a provider.
    private final HomeDependencies homeDependencies;

    // Held for injectHomeActivity, which reads the navigator holder and navigator factory at each
    // injection.
    private final NavigationProvider navigationProvider;

    // Stores the two dependencies that are read after construction, then builds the provider
    // graph.
    private HomeComponentImpl(
            NavigationProvider navigationProvider,
            AnalyticsProvider analyticsProvider,
            BillingProvider billingProvider,
            NoteStoreModule noteStoreModule,
            PreferencesProvider preferencesProvider,
            ReminderDependencies reminderDependencies,
            HomeDependencies homeDependencies
    ) {
        this.homeDependencies = homeDependencies;
        this.navigationProvider = navigationProvider;
        initialize(
                navigationProvider,
                analyticsProvider,
                billingProvider,
                noteStoreModule,
                preferencesProvider,
                reminderDependencies,
                homeDependencies
        );
    }

    // Each call returns a new factory; each component it creates has its own cached presenter and
    // activity router.
    public static HomeComponent.Factory factory() {
        return new HomeFactoryImpl();
    }

    // Order matters: each provider is built from ones assigned above it, and the billing,
    // analytics and rate prompt providers must exist before the presenter factory takes them.
    @SuppressWarnings("unchecked")
    private void initialize(
            NavigationProvider navigationProvider,
            AnalyticsProvider analyticsProvider,
            BillingProvider billingProvider,
            NoteStoreModule noteStoreModule,
            PreferencesProvider preferencesProvider,
            ReminderDependencies reminderDependencies,
            HomeDependencies homeDependencies
    ) {

        // Holds navigationProvider and reads the router only when a navigator is built.
        this.routerProvider = new RouterProviderImpl(
                navigationProvider
        );

        this.homeNavigatorProvider = HomeNavigatorFactory.create(
                routerProvider
        );

        // Cached, so getActivityRouter returns one instance per component; homeNavigatorProvider itself is not
        // cached.
        this.activityRouterProvider = DoubleCheck.provider(
                (Provider) homeNavigatorProvider
        );

        // Both billing providers read billingProvider lazily, on each get, and throw on null values.
        this.billingCallbacksProvider = new BillingCallbacksProviderImpl(
                billingProvider
        );

        this.billingStateProvider = new BillingStateProviderImpl(
                billingProvider
        );

        // Reads Analytics on each get; when the dependency is AnalyticsComponentImpl, each get
        // returns that component's one cached tracker.
        this.analyticsModuleProvider = new AnalyticsModuleProviderImpl(
                analyticsProvider
        );

        // Not cached here: each get builds HomeAnalytics from whatever Analytics the provider
        // returns at that moment.
        this.homeAnalyticsProvider = HomeAnalyticsFactory.create(
                analyticsModuleProvider
        );

        // Reads the rate prompt from preferences lazily; a null prompt throws when the presenter
        // is built.
        this.ratePromptProvider = new RatePromptProviderImpl(
                preferencesProvider
        );

        // None of these four inputs is cached, so each presenter build re-reads billing callbacks,
        // billing state, analytics and the rate prompt.
        this.homePresenterImplProvider = HomePresenterFactory.create(
                billingCallbacksProvider,
                billingStateProvider,
                homeAnalyticsProvider,
                ratePromptProvider
        );

        // Caches the first presenter built, so every inject and every later get receive the same
        // one.
        this.homePresenterProvider = DoubleCheck.provider(
                (Provider) homePresenterImplProvider
        );
    }

    // The presenter is set first; navigator holder and factory are read at injection time, so a null
    // there throws midway, after earlier fields are already set.
    private HomeActivity injectHomeActivity(HomeActivity instance) {

        // On the first inject, this get builds the presenter and so pulls billing, analytics and
        // rate prompt values; later injects reuse it.
        ActivityPresenterBinder.setPresenter(
                instance,
                homePresenterProvider.get()
        );

        // createInjectorMap builds a fresh map on each call, so each injected activity gets its
        // own map object.
        HomeActivityInjector.injectDependencies(
                instance,
                createInjectorMap()
        );

        HomeActivityInjector.injectNavigatorHolder(
                instance,
                Preconditions.checkComponentNotNull(navigationProvider.getNavigatorHolder())
        );

        HomeActivityInjector.injectNavigatorFactory(
                instance,
                Preconditions.checkComponentNotNull(navigationProvider.getNavigatorFactory())
        );

        return instance;
    }

    // Registers this component under both interfaces it implements, so a lookup by either key
    // reaches the same object. The raw Class casts fit the Class<Object> key type, and the
    // expected size of two matches the two puts.
    private Map<Class<Object>, Object> createInjectorMap() {
        return MapBuilder
                .<Class<Object>, Object>withExpectedSize(2)
                .put(
                        (Class) ManagerLocator.class,
                        this
                )
                .put(
                        (Class) SettingsDependencies.class,
                        this
                )
                .build();
    }

    // Returns the cached HomeNavigator, typed as ActivityRouter through the raw cast in
    // initialize; the first call builds it and reads the router.
    @Override
    public ActivityRouter getActivityRouter() {
        return activityRouterProvider.get();
    }

    // Not cached: asks homeDependencies on every call and throws on null, so a different instance
    // may come back if the dependency returns one.
    @Override
    public ResourceManager getResourceManager() {
        return Preconditions.checkComponentNotNull(
                homeDependencies.getResourceManager()
        );
    }

    // Public entry point for injection; the instance returned by injectHomeActivity is discarded.
    @Override
    public void inject(HomeActivity viewInstance) {
        injectHomeActivity(viewInstance);
    }

    // Looks up the router from navigationProvider on each get instead of capturing it at creation.
    private static final class RouterProviderImpl implements Provider<Router> {

        private final NavigationProvider navigationProvider;

        RouterProviderImpl(NavigationProvider navigationProvider) {
            this.navigationProvider = navigationProvider;
        }

        @Override
        public Router get() {
            // A null router throws when the navigator is built.
            return Preconditions.checkComponentNotNull(
                    navigationProvider.getRouter()
            );
        }
    }

    private static final class BillingCallbacksProviderImpl implements Provider<BillingCallbacks> {

        private final BillingProvider billingProvider;

        BillingCallbacksProviderImpl(BillingProvider billingProvider) {
            this.billingProvider = billingProvider;
        }

        @Override
        public BillingCallbacks get() {
            return Preconditions.checkComponentNotNull(
                    billingProvider.getBillingCallbacks()
            );
        }
    }

    private static final class RatePromptProviderImpl implements Provider<RatePrompt> {

        private final PreferencesProvider preferencesProvider;

        RatePromptProviderImpl(PreferencesProvider preferencesProvider) {
            this.preferencesProvider = preferencesProvider;
        }

        @Override
        public RatePrompt get() {
            return Preconditions.checkComponentNotNull(
                    preferencesProvider.getRatePrompt()
            );
        }
    }

    private static final class BillingStateProviderImpl implements Provider<BillingState> {

        private final BillingProvider billingProvider;

        BillingStateProviderImpl(BillingProvider billingProvider) {
            this.billingProvider = billingProvider;
        }

        @Override
        public BillingState get() {
            return Preconditions.checkComponentNotNull(
                    billingProvider.getBillingState()
            );
        }
    }

    private static final class AnalyticsModuleProviderImpl implements Provider<Analytics> {

        private final AnalyticsProvider analyticsProvider;

        AnalyticsModuleProviderImpl(AnalyticsProvider analyticsProvider) {
            this.analyticsProvider = analyticsProvider;
        }

        @Override
        public Analytics get() {
            return Preconditions.checkComponentNotNull(
                    analyticsProvider.getAnalytics()
            );
        }
    }

    // All seven arguments must be non-null; checkNotNull throws at the first null, in parameter
    // order, before any component exists.
    private static final class HomeFactoryImpl implements HomeComponent.Factory {

        @Override
        public HomeComponent create(
                NavigationProvider navigationProvider,
                AnalyticsProvider analyticsProvider,
                BillingProvider billingProvider,
                NoteStoreModule noteStoreModule,
                PreferencesProvider preferencesProvider,
                ReminderDependencies reminderDependencies,
                HomeDependencies homeDependencies) {
            Preconditions.checkNotNull(navigationProvider);
            Preconditions.checkNotNull(analyticsProvider);
            Preconditions.checkNotNull(billingProvider);
            Preconditions.checkNotNull(noteStoreModule);
            Preconditions.checkNotNull(preferencesProvider);
            Preconditions.checkNotNull(reminderDependencies);
            Preconditions.checkNotNull(homeDependencies);
            return new HomeComponentImpl(
                    navigationProvider,
                    analyticsProvider,
                    billingProvider,
                    noteStoreModule,
                    preferencesProvider,
                    reminderDependencies,
                    homeDependencies
            );
        }
    }
}
