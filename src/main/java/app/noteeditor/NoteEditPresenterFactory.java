/*
 * Builds an EditorPresenter for dependency injection by holding one Provider per constructor
 * dependency. get() calls every provider at the moment of the request and passes the results, in
 * constructor order, to newNoteEditPresenter, so each call creates a new presenter. Whether the
 * dependencies are shared between presenters depends on how each provider is scoped, not on this
 * class. The static create and newNoteEditPresenter let callers build the factory or a presenter
 * directly without going through get().
 */
package app.noteeditor;

import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.editor.api.EditorParams;
import app.notes.NoteStore;
import app.navigation.cicerone.Router;
import resources.ResourceProvider;
import app.settings.SettingsRepository;
import app.ui.base.StateHolder;
import ui.views.ToolbarView;

/**
 * Fields and parameters follow the same order as the EditorPresenter constructor; reordering them
 * in one place but not the other would wire the wrong dependency into a slot of the same type.
 */
public final class NoteEditPresenterFactory implements di.support.Factory<EditorPresenter> {
  /**
   * In this screen the view is the NoteEditFragment, which passes itself as the EditorView when it
   * builds the component.
   */
  private final javax.inject.Provider<EditorView> viewProvider;

  private final javax.inject.Provider<ToolbarView> toolbarViewProvider;

  private final javax.inject.Provider<EditorParams> argumentsProvider;

  private final javax.inject.Provider<Router> routerProvider;

  private final javax.inject.Provider<ReminderScheduler> reminderSchedulerProvider;

  private final javax.inject.Provider<StateHolder<EditorState>> stateHolderProvider;

  private final javax.inject.Provider<EditorAnalytics> editorAnalyticsProvider;

  private final javax.inject.Provider<NoteStore> noteStoreProvider;

  private final javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;

  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;

  private final javax.inject.Provider<BillingCallbacks> billingRepositoryProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public NoteEditPresenterFactory(javax.inject.Provider<EditorView> viewProvider,
      javax.inject.Provider<ToolbarView> toolbarViewProvider, javax.inject.Provider<EditorParams> argumentsProvider,
      javax.inject.Provider<Router> routerProvider,
      javax.inject.Provider<ReminderScheduler> reminderSchedulerProvider,
      javax.inject.Provider<StateHolder<EditorState>> stateHolderProvider,
      javax.inject.Provider<EditorAnalytics> editorAnalyticsProvider, javax.inject.Provider<NoteStore> noteStoreProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider,
      javax.inject.Provider<BillingCallbacks> billingRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.argumentsProvider = argumentsProvider;
    this.routerProvider = routerProvider;
    this.reminderSchedulerProvider = reminderSchedulerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.editorAnalyticsProvider = editorAnalyticsProvider;
    this.noteStoreProvider = noteStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static NoteEditPresenterFactory create(javax.inject.Provider<EditorView> viewProvider,
      javax.inject.Provider<ToolbarView> toolbarViewProvider, javax.inject.Provider<EditorParams> argumentsProvider,
      javax.inject.Provider<Router> routerProvider,
      javax.inject.Provider<ReminderScheduler> reminderSchedulerProvider,
      javax.inject.Provider<StateHolder<EditorState>> stateHolderProvider,
      javax.inject.Provider<EditorAnalytics> editorAnalyticsProvider, javax.inject.Provider<NoteStore> noteStoreProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider,
      javax.inject.Provider<BillingCallbacks> billingRepositoryProvider) {
    return new NoteEditPresenterFactory(viewProvider, toolbarViewProvider, argumentsProvider, routerProvider, reminderSchedulerProvider, stateHolderProvider, editorAnalyticsProvider, noteStoreProvider, settingsRepositoryProvider, resourceProviderProvider, billingRepositoryProvider)
    ;
  }

  /**
   * Builds a presenter from already resolved values, bypassing the providers.
   */
  public static EditorPresenter newNoteEditPresenter(EditorView view, ToolbarView toolbarView,
      EditorParams arguments, Router router, ReminderScheduler reminderScheduler,
      StateHolder<EditorState> stateHolder, EditorAnalytics editorAnalytics, NoteStore noteStore,
      SettingsRepository settingsRepository, ResourceProvider resourceProvider, BillingCallbacks billingRepository) {
    return new EditorPresenter(view, toolbarView, arguments, router, reminderScheduler, stateHolder, editorAnalytics, noteStore, settingsRepository, resourceProvider, billingRepository);
  }

  @Override
  public EditorPresenter get() {
    // Every provider is resolved again on each call, so two calls can receive different instances
    // from any unscoped provider.
    return newNoteEditPresenter(viewProvider.get(), toolbarViewProvider.get(), argumentsProvider.get(), routerProvider.get(), reminderSchedulerProvider.get(), stateHolderProvider.get(), editorAnalyticsProvider.get(), noteStoreProvider.get(), settingsRepositoryProvider.get(), resourceProviderProvider.get(), billingRepositoryProvider.get());
  }
}
