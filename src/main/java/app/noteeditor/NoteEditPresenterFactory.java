package app.noteeditor;

import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.editor.api.EditorParams;
import app.notes.NoteStore;
import app.navigation.cicerone.ViewCommands;
import resources.ResourceProvider;
import app.settings.SettingsRepository;
import app.ui.base.StateHolder;
import ui.views.ToolbarView;

/**
 * Builds a new EditorPresenter on every get() call, reading each of the eleven providers again
 * each time.
 */
public final class NoteEditPresenterFactory implements di.support.Factory<EditorPresenter> {
  private final javax.inject.Provider<EditorView> viewProvider;

  /**
   * A field's type, not its name, says what it holds, because get() passes fields strictly by
   * position.
   */
  private final javax.inject.Provider<ToolbarView> resourcesProvider;

  private final javax.inject.Provider<EditorParams> argsProvider;

  private final javax.inject.Provider<ViewCommands> schedulersProvider;

  private final javax.inject.Provider<ReminderScheduler> noteRepositoryProvider;

  private final javax.inject.Provider<StateHolder<EditorState>> dispatcherProvider;

  private final javax.inject.Provider<EditorAnalytics> routerProvider;

  private final javax.inject.Provider<NoteStore> analyticsProvider;

  private final javax.inject.Provider<SettingsRepository> settingsProvider;

  private final javax.inject.Provider<ResourceProvider> themeProvider;

  private final javax.inject.Provider<BillingCallbacks> stringsProvider;

  public NoteEditPresenterFactory(javax.inject.Provider<EditorView> viewProvider,
      javax.inject.Provider<ToolbarView> resourcesProvider, javax.inject.Provider<EditorParams> argsProvider,
      javax.inject.Provider<ViewCommands> schedulersProvider,
      javax.inject.Provider<ReminderScheduler> noteRepositoryProvider,
      javax.inject.Provider<StateHolder<EditorState>> dispatcherProvider,
      javax.inject.Provider<EditorAnalytics> routerProvider, javax.inject.Provider<NoteStore> analyticsProvider,
      javax.inject.Provider<SettingsRepository> settingsProvider, javax.inject.Provider<ResourceProvider> themeProvider,
      javax.inject.Provider<BillingCallbacks> stringsProvider) {
    this.viewProvider = viewProvider;
    this.resourcesProvider = resourcesProvider;
    this.argsProvider = argsProvider;
    this.schedulersProvider = schedulersProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.themeProvider = themeProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static equivalent of the constructor that takes the same providers in the same order.
   */
  public static NoteEditPresenterFactory create(javax.inject.Provider<EditorView> viewProvider,
      javax.inject.Provider<ToolbarView> resourcesProvider, javax.inject.Provider<EditorParams> argsProvider,
      javax.inject.Provider<ViewCommands> schedulersProvider,
      javax.inject.Provider<ReminderScheduler> noteRepositoryProvider,
      javax.inject.Provider<StateHolder<EditorState>> dispatcherProvider,
      javax.inject.Provider<EditorAnalytics> routerProvider, javax.inject.Provider<NoteStore> analyticsProvider,
      javax.inject.Provider<SettingsRepository> settingsProvider, javax.inject.Provider<ResourceProvider> themeProvider,
      javax.inject.Provider<BillingCallbacks> stringsProvider) {
    return new NoteEditPresenterFactory(viewProvider, resourcesProvider, argsProvider, schedulersProvider, noteRepositoryProvider, dispatcherProvider, routerProvider, analyticsProvider, settingsProvider, themeProvider, stringsProvider)
    ;
  }

  /**
   * Builds the presenter from ready values with no providers, so a single call yields one
   * presenter.
   */
  public static EditorPresenter newNoteEditPresenter(EditorView view, ToolbarView resources,
      EditorParams args, ViewCommands schedulers, ReminderScheduler noteRepository,
      StateHolder<EditorState> dispatcher, EditorAnalytics router, NoteStore analytics,
      SettingsRepository settings, ResourceProvider theme, BillingCallbacks strings) {
    // Argument order must match EditorPresenter's constructor, since several neighbouring
    // parameters could be mixed up without the types showing it.
    return new EditorPresenter(view, resources, args, schedulers, noteRepository, dispatcher, router, analytics, settings, theme, strings);
  }

  @Override
  public EditorPresenter get() {
    // Each provider is resolved at this moment, not at construction, so later bindings are picked
    // up.
    return newNoteEditPresenter(viewProvider.get(), resourcesProvider.get(), argsProvider.get(), schedulersProvider.get(), noteRepositoryProvider.get(), dispatcherProvider.get(), routerProvider.get(), analyticsProvider.get(), settingsProvider.get(), themeProvider.get(), stringsProvider.get());
  }
}
