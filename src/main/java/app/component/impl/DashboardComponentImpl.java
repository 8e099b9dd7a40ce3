/*
 * Builds the dashboard object graph and uses it to give a DashboardFragment its presenter.
 * BuilderImpl checks eight external dependencies for null and adds a new StringsModule. The
 * private constructor hands them to initialize, which wraps each needed getter in a small Provider
 * and feeds those providers into the analytics, item-mapper and presenter factories. The supplier
 * classes only store their dependency at this stage, so their getters first run when inject asks
 * for the presenter.
 */
package app.component.impl;

import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderScheduler;
import analytics2.Analytics;
import app.billing.BillingCallbacks;
import app.billing.api.BillingProvider;
import app.callbacks.ActivityRouter;
import app.component.api.ComponentHolder;
import app.dashboard.DashboardAnalytics;
import app.dashboard.DashboardAnalyticsFactory;
import app.dashboard.DashboardItemMapper;
import app.dashboard.DashboardPresenter;
import app.dashboard.DashboardPresenterFactory;
import app.dashboard.DashboardPresenterImpl;
import app.dashboard.DashboardFragment;
import app.editor.api.EditorStarter;
import analytics.AnalyticsProvider;
import app.mvp.FragmentPresenterBinder;
import app.navigation.api.NavigationProvider;
import app.navigation.cicerone.Router;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.resources.ResourceManager;
import di.support.DoubleCheck;
import di.support.Preconditions;
import javax.inject.Provider;

/**
 * Component implementation that wires the dashboard presenter from the component dependencies.
 */
public final class DashboardComponentImpl implements InjectableComponent {

    /**
     * Unscoped presenter factory from DashboardPresenterFactory; nothing reads it directly, it is
     * reached only through the DoubleCheck wrapper in dashboardPresenterProvider.
     */
    private Provider<DashboardPresenterImpl> dashboardPresenterImplProvider;

    /**
     * The one provider inject reads; it wraps dashboardPresenterImplProvider and is assigned last
     * in initialize.
     */
    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<ResourceManager> resourceManagerProvider;

    private Provider<Router> routerProvider;

    /**
     * Supplies Analytics from the AnalyticsProvider dependency; only DashboardAnalyticsFactory
     * consumes it, the presenter factory never receives it directly.
     */
    private Provider<Analytics> analyticsModuleProvider;

    private Provider<DashboardAnalytics> dashboardAnalyticsProvider;

    private Provider<BillingCallbacks> billingCallbacksProvider;

    private Provider<NoteStore> noteStoreProvider;

    private Provider<ActivityRouter> activityRouterProvider;

    private Provider<EditorStarter> editorStarterProvider;

    private Provider<ReminderScheduler> reminderSchedulerProvider;

    /**
     * Backed by StringsProviderFactory, so each get() builds a new DashboardItemMapper and reads
     * its three strings from the resource manager again.
     */
    private Provider<DashboardItemMapper> dashboardItemMapperProvider;

    /**
     * Private, so BuilderImpl.build is the only way in, and its null checks always run before
     * initialize.
     */
    private DashboardComponentImpl(StringsModule stringsModule, AppEnvironment appEnvironment, NavigationProvider navigationProvider, AnalyticsProvider analyticsProvider, BillingProvider billingDependencies, NoteStoreModule noteStoreModule, ComponentHolder componentHolder, ReminderDependencies reminderDependencies, ManagerLocator managerLocator) {

        initialize(stringsModule, appEnvironment, navigationProvider, analyticsProvider, billingDependencies, noteStoreModule, componentHolder, reminderDependencies, managerLocator);
    }

    /**
     * Each call returns a new BuilderImpl, which holds no state; every input goes through its
     * single build call.
     */
    public static InjectableComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Assignment order matters: analyticsModuleProvider and resourceManagerProvider must be set
     * before the factories that take them, and every supplier before the presenter factory. A
     * factory created earlier would capture the still-null field value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final StringsModule stringsModule, final AppEnvironment appEnvironment, final NavigationProvider navigationProvider, final AnalyticsProvider analyticsProvider, final BillingProvider billingDependencies, final NoteStoreModule noteStoreModule, final ComponentHolder componentHolder, final ReminderDependencies reminderDependencies, final ManagerLocator managerLocator){

        // activityRouterProvider and resourceManagerProvider both read from the same
        // ManagerLocator instance.
        this.activityRouterProvider = new ActivityRouterSupplier(managerLocator);
        this.noteStoreProvider = new NoteStoreSupplier(noteStoreModule);
        this.billingCallbacksProvider = new BillingCallbacksSupplier(billingDependencies);
        this.analyticsModuleProvider = new AnalyticsModuleSupplier(analyticsProvider);
        this.dashboardAnalyticsProvider = DashboardAnalyticsFactory.create(analyticsModuleProvider);
        this.resourceManagerProvider = new ResourceManagerSupplier(managerLocator);
        // Uses the StringsModule that BuilderImpl created for this component, together with the
        // resource manager supplier.
        this.dashboardItemMapperProvider = StringsProviderFactory.create(stringsModule, resourceManagerProvider);
        this.editorStarterProvider = new EditorStarterSupplier(componentHolder);
        this.reminderSchedulerProvider = new ReminderSchedulerSupplier(reminderDependencies);
        this.routerProvider = new RouterSupplier(navigationProvider);
        // Arguments are matched by position; because each provider has a different generic type,
        // swapping two of them is a compile error rather than a silent miswiring.
        this.dashboardPresenterImplProvider = DashboardPresenterFactory.create(activityRouterProvider, noteStoreProvider, billingCallbacksProvider, dashboardAnalyticsProvider, dashboardItemMapperProvider, editorStarterProvider, reminderSchedulerProvider, routerProvider);
        // one presenter instance per component
        this.dashboardPresenterProvider = DoubleCheck.provider((Provider) dashboardPresenterImplProvider);
    }

    @Override
    public void inject(DashboardFragment fragment) {
        // The only public entry after build. A dependency getter that returns null is therefore
        // met here, at injection time, not during build.
        injectMembers(fragment);
    }

    private DashboardFragment injectMembers(DashboardFragment fragment) {
        // On the first call, resolving the presenter runs the supplier get() methods through the
        // presenter factory. Later calls reuse the cached presenter and touch no supplier.
        FragmentPresenterBinder.setPresenter(fragment, dashboardPresenterProvider.get());
        // Returned for chaining; inject ignores the value.
        return fragment;
    }

    /**
     * Each get() asks the ManagerLocator afresh and passes the result through
     * checkComponentNotNull; the supplier itself caches nothing.
     */
    private static final class ActivityRouterSupplier implements Provider<ActivityRouter> {

        private final ManagerLocator dependency;

        ActivityRouterSupplier(ManagerLocator dependency) {
            this.dependency = dependency;
        }

        @Override
        public ActivityRouter get() {
            return Preconditions.checkComponentNotNull(dependency.getActivityRouter());
        }
    }

    /**
     * Same pattern as ActivityRouterSupplier, reading getNoteStore from the notes module on every
     * get().
     */
    private static final class NoteStoreSupplier implements Provider<NoteStore> {

        private final NoteStoreModule dependency;

        NoteStoreSupplier(NoteStoreModule dependency) {
            this.dependency = dependency;
        }

        @Override
        public NoteStore get() {
            return Preconditions.checkComponentNotNull(dependency.getNoteStore());
        }
    }

    /**
     * Reads getBillingCallbacks from the billing dependency on every get(), with the same null
     * check.
     */
    private static final class BillingCallbacksSupplier implements Provider<BillingCallbacks> {

        private final BillingProvider dependency;

        BillingCallbacksSupplier(BillingProvider dependency) {
            this.dependency = dependency;
        }

        @Override
        public BillingCallbacks get() {
            return Preconditions.checkComponentNotNull(dependency.getBillingCallbacks());
        }
    }

    /**
     * Backs analyticsModuleProvider; its value reaches the presenter only by way of
     * DashboardAnalyticsFactory.
     */
    private static final class AnalyticsModuleSupplier implements Provider<Analytics> {

        private final AnalyticsProvider dependency;

        AnalyticsModuleSupplier(AnalyticsProvider dependency) {
            this.dependency = dependency;
        }

        @Override
        public Analytics get() {
            return Preconditions.checkComponentNotNull(dependency.getAnalytics());
        }
    }

    /**
     * Shares its ManagerLocator with ActivityRouterSupplier and feeds the item-mapper factory, so
     * every mapper build calls getResourceManager again.
     */
    private static final class ResourceManagerSupplier implements Provider<ResourceManager> {

        private final ManagerLocator dependency;

        ResourceManagerSupplier(ManagerLocator dependency) {
            this.dependency = dependency;
        }

        @Override
        public ResourceManager get() {
            return Preconditions.checkComponentNotNull(dependency.getResourceManager());
        }
    }

    private static final class RouterSupplier implements Provider<Router> {

        private final NavigationProvider dependency;

        RouterSupplier(NavigationProvider dependency) {
            this.dependency = dependency;
        }

        @Override
        public Router get() {
            // The router comes from the navigation provider.
            return Preconditions.checkComponentNotNull(dependency.getRouter());
        }
    }

    /**
     * Asks the ComponentHolder for the editor starter on every get(), with the same null check.
     */
    private static final class EditorStarterSupplier implements Provider<EditorStarter> {

        private final ComponentHolder dependency;

        EditorStarterSupplier(ComponentHolder dependency) {
            this.dependency = dependency;
        }

        @Override
        public EditorStarter get() {
            return Preconditions.checkComponentNotNull(dependency.getEditorStarter());
        }
    }

    /**
     * Reads getReminderScheduler from the reminder dependencies on every get().
     */
    private static final class ReminderSchedulerSupplier implements Provider<ReminderScheduler> {

        private final ReminderDependencies dependency;

        ReminderSchedulerSupplier(ReminderDependencies dependency) {
            this.dependency = dependency;
        }

        @Override
        public ReminderScheduler get() {
            return Preconditions.checkComponentNotNull(dependency.getReminderScheduler());
        }
    }

    /**
     * build checks all eight arguments before anything is constructed, so a null input fails
     * without creating a component. The StringsModule is not an argument; a new one is made for
     * each component.
     */
    private static final class BuilderImpl implements InjectableComponent.Builder {

        @Override
        public InjectableComponent build(AppEnvironment appEnvironment, NavigationProvider navigationProvider, AnalyticsProvider analyticsProvider, BillingProvider billingDependencies, NoteStoreModule noteStoreModule, ComponentHolder componentHolder, ReminderDependencies reminderDependencies, ManagerLocator managerLocator){
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(navigationProvider);
            Preconditions.checkNotNull(analyticsProvider);
            Preconditions.checkNotNull(billingDependencies);
            Preconditions.checkNotNull(noteStoreModule);
            Preconditions.checkNotNull(componentHolder);
            Preconditions.checkNotNull(reminderDependencies);
            Preconditions.checkNotNull(managerLocator);
            return new DashboardComponentImpl(new StringsModule(), appEnvironment, navigationProvider, analyticsProvider,
                    billingDependencies, noteStoreModule, componentHolder, reminderDependencies, managerLocator);
        }
    }
}
