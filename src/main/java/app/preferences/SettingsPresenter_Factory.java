/*
 * Builds SettingsPresenter from seven Providers, one per constructor dependency. get() calls every
 * provider once per invocation and passes the results, in constructor order, to newInstance, which
 * calls the constructor. create builds the factory itself. Whether repeated get() calls share
 * dependencies depends on what each Provider returns.
 */
package app.preferences;

import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.callbacks.ActivityRouter;
import app.notes.backup.NotesBackupFacade;
import app.resources.ResourceManager;
import app.settings.SettingsRepository;
import di.support.Factory;
import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Each provider field is read only in get() and is stored unchanged from the constructor.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ActivityRouter> activityRouterProvider;

  private final Provider<BillingCallbacks> billingRepositoryProvider;

  private final Provider<BillingState> billingInteractorProvider;

  private final Provider<NotesBackupFacade> backupInteractorProvider;

  private final Provider<SettingsAnalytics> settingsAnalyticsInteractorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public SettingsPresenter_Factory(Provider<ResourceManager> resourceManagerProvider,
      Provider<ActivityRouter> activityRouterProvider,
      Provider<BillingCallbacks> billingRepositoryProvider,
      Provider<BillingState> billingInteractorProvider,
      Provider<NotesBackupFacade> backupInteractorProvider,
      Provider<SettingsAnalytics> settingsAnalyticsInteractorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.activityRouterProvider = activityRouterProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.backupInteractorProvider = backupInteractorProvider;
    this.settingsAnalyticsInteractorProvider = settingsAnalyticsInteractorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The argument order must match the SettingsPresenter constructor. BillingCallbacks and
    // BillingState sit next to each other and are both billing types, so take care that they stay
    // in their own slots.
    return newInstance(resourceManagerProvider.get(), activityRouterProvider.get(), billingRepositoryProvider.get(), billingInteractorProvider.get(), backupInteractorProvider.get(), settingsAnalyticsInteractorProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * A static shortcut equal to calling the constructor; it adds no checks or caching.
   */
  public static SettingsPresenter_Factory create(Provider<ResourceManager> resourceManagerProvider,
      Provider<ActivityRouter> activityRouterProvider,
      Provider<BillingCallbacks> billingRepositoryProvider,
      Provider<BillingState> billingInteractorProvider,
      Provider<NotesBackupFacade> backupInteractorProvider,
      Provider<SettingsAnalytics> settingsAnalyticsInteractorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsPresenter_Factory(resourceManagerProvider, activityRouterProvider, billingRepositoryProvider, billingInteractorProvider, backupInteractorProvider, settingsAnalyticsInteractorProvider, settingsRepositoryProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, without using any provider;
   * get() delegates here.
   */
  public static SettingsPresenter newInstance(ResourceManager resourceManager,
      ActivityRouter activityRouter, BillingCallbacks billingRepository,
      BillingState billingInteractor, NotesBackupFacade backupInteractor,
      SettingsAnalytics settingsAnalyticsInteractor, SettingsRepository settingsRepository) {
    return new SettingsPresenter(resourceManager, activityRouter, billingRepository, billingInteractor, backupInteractor, settingsAnalyticsInteractor, settingsRepository);
  }
}
