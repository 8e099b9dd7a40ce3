package app.di.home;

import com.nordedor.panorama.presentation.HomeActivity;

import java.util.Map;

import analytics.AnalyticsProvider;

import analytics2.Analytics;

import app.alarm.scheduling.ReminderDependencies;
import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.billing.api.BillingProvider;
import app.callbacks.LifecycleCallbacks;
import app.component.impl.ManagerLocator;
import app.di.HomeDependencies;
import app.di.preferences.PreferencesProvider;
import app.mvp.ActivityPresenterBinder;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.ViewCommands;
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

    private Provider<HomeNavigator> loggerProvider;

    private Provider<ViewCommands> dispatcherProvider;

    private Provider<LifecycleCallbacks> analyticsProvider;

    private Provider<BillingCallbacks> configProvider;

    private Provider<BillingState> networkProvider;

    private Provider<HomeAnalytics> sessionProvider;

    private Provider<Analytics> loggerHolderProvider;

    private Provider<RatePrompt> preferencesProvider;

    private Provider<HomePresenterImpl> navigatorProvider;

    private Provider<HomePresenter> viewModelFactoryProvider;

    // Held for getResourceManager, which reads from it on every call.
    private final HomeDependencies storage;

    // Held for injectHomeActivity, which reads the router and rating helper values at each
    // injection.
    private final TransitionProvider contextHolder;

    // Private; only HomeFactoryImpl builds this, after null-checking all seven dependencies.
    private HomeComponentImpl(
            TransitionProvider deps1,
            AnalyticsProvider deps2,
            BillingProvider deps3,
            NoteStoreModule deps4,
            PreferencesProvider deps5,
            ReminderDependencies deps6,
            HomeDependencies deps7
    ) {
        this.storage = deps7;
        this.contextHolder = deps1;
        initialize(
                deps1,
                deps2,
                deps3,
                deps4,
                deps5,
                deps6,
                deps7
        );
    }

    public static HomeComponent.Factory factory() {
        return new HomeFactoryImpl();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            TransitionProvider deps1,
            AnalyticsProvider deps2,
            BillingProvider deps3,
            NoteStoreModule deps4,
            PreferencesProvider deps5,
            ReminderDependencies deps6,
            HomeDependencies deps7
    ) {

        // Order follows dependencies: every provider passed to a factory below must already be
        // assigned, or it would be null.
        this.dispatcherProvider = new DispatcherProviderImpl(
                deps1
        );

        this.loggerProvider = HomeNavigatorFactory.create(
                dispatcherProvider
        );

        // Cached, so getServices returns one instance per component; loggerProvider itself is not
        // cached.
        this.analyticsProvider = DoubleCheck.provider(
                (Provider) loggerProvider
        );

        // Both billing providers read deps3 lazily, on each get, and throw on null values.
        this.configProvider = new ConfigProviderImpl(
                deps3
        );

        this.networkProvider = new NetworkProviderImpl(
                deps3
        );

        this.loggerHolderProvider = new LoggerProviderImpl(
                deps2
        );

        this.sessionProvider = HomeAnalyticsFactory.create(
                loggerHolderProvider
        );

        this.preferencesProvider = new PreferencesProviderImpl(
                deps5
        );

        // None of these four inputs is cached, so each presenter build re-reads billing callbacks,
        // billing state, analytics and the selector.
        this.navigatorProvider = HomePresenterFactory.create(
                configProvider,
                networkProvider,
                sessionProvider,
                preferencesProvider
        );

        // Cached, so every activity injected by this component receives the same presenter.
        this.viewModelFactoryProvider = DoubleCheck.provider(
                (Provider) navigatorProvider
        );
    }

    // The presenter is set first; router and rating helper are read at injection time, so a null
    // there throws midway, after earlier fields are already set.
    private HomeActivity injectHomeActivity(HomeActivity instance) {

        ActivityPresenterBinder.setPresenter(
                instance,
                viewModelFactoryProvider.get()
        );

        HomeActivityInjector.injectFactories(
                instance,
                createInjectorMap()
        );

        HomeActivityInjector.injectRouter(
                instance,
                Preconditions.checkComponentNotNull(contextHolder.getTransitionAnimator())
        );

        HomeActivityInjector.injectRatingHelper(
                instance,
                Preconditions.checkComponentNotNull(contextHolder.getTransitionFactory())
        );

        return instance;
    }

    // Both keys map to this component, which implements both interfaces; size 2 matches the two
    // entries. A new map is built on every injection.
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

    @Override
    public LifecycleCallbacks getServices() {
        // Same instance on every call, from the cached provider.
        return analyticsProvider.get();
    }

    @Override
    public ResourceManager getResourceManager() {
        // Read from the dependency on every call; null throws instead of being returned.
        return Preconditions.checkComponentNotNull(
                storage.getResourceManager()
        );
    }

    @Override
    public void inject(HomeActivity viewInstance) {
        injectHomeActivity(viewInstance);
    }

    private static final class DispatcherProviderImpl implements Provider<ViewCommands> {

        private final TransitionProvider transitionProvider;

        DispatcherProviderImpl(TransitionProvider transitionProvider) {
            this.transitionProvider = transitionProvider;
        }

        @Override
        public ViewCommands get() {
            // A null transition set throws when the navigator is built.
            return Preconditions.checkComponentNotNull(
                    transitionProvider.getTransitionSet()
            );
        }
    }

    private static final class ConfigProviderImpl implements Provider<BillingCallbacks> {

        private final BillingProvider billingProvider;

        ConfigProviderImpl(BillingProvider billingProvider) {
            this.billingProvider = billingProvider;
        }

        @Override
        public BillingCallbacks get() {
            return Preconditions.checkComponentNotNull(
                    billingProvider.getBillingCallbacks()
            );
        }
    }

    private static final class PreferencesProviderImpl implements Provider<RatePrompt> {

        private final PreferencesProvider preferencesProvider;

        PreferencesProviderImpl(PreferencesProvider preferencesProvider) {
            this.preferencesProvider = preferencesProvider;
        }

        @Override
        public RatePrompt get() {
            return Preconditions.checkComponentNotNull(
                    preferencesProvider.getRatePrompt()
            );
        }
    }

    private static final class NetworkProviderImpl implements Provider<BillingState> {

        private final BillingProvider billingProvider;

        NetworkProviderImpl(BillingProvider billingProvider) {
            this.billingProvider = billingProvider;
        }

        @Override
        public BillingState get() {
            return Preconditions.checkComponentNotNull(
                    billingProvider.getBillingState()
            );
        }
    }

    private static final class LoggerProviderImpl implements Provider<Analytics> {

        private final AnalyticsProvider analyticsProvider;

        LoggerProviderImpl(AnalyticsProvider analyticsProvider) {
            this.analyticsProvider = analyticsProvider;
        }

        @Override
        public Analytics get() {
            // Fetched from the dependency each time home analytics is built; null throws.
            return Preconditions.checkComponentNotNull(
                    analyticsProvider.getAnalytics()
            );
        }
    }

    private static final class HomeFactoryImpl implements HomeComponent.Factory {

        @Override
        public HomeComponent create(
                TransitionProvider deps1,
                AnalyticsProvider deps2,
                BillingProvider deps3,
                NoteStoreModule deps4,
                PreferencesProvider deps5,
                ReminderDependencies deps6,
                HomeDependencies deps7) {
            // Null arguments fail here, before any provider is created.
            Preconditions.checkNotNull(deps1);
            Preconditions.checkNotNull(deps2);
            Preconditions.checkNotNull(deps3);
            Preconditions.checkNotNull(deps4);
            Preconditions.checkNotNull(deps5);
            Preconditions.checkNotNull(deps6);
            Preconditions.checkNotNull(deps7);
            return new HomeComponentImpl(
                    deps1,
                    deps2,
                    deps3,
                    deps4,
                    deps5,
                    deps6,
                    deps7
            );
        }
    }
}
