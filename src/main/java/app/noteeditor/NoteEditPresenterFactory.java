package app.noteeditor;

import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.editor.api.EditorParams;
import app.notes.NoteStore;
import app.resources.ResourceProvider;
import app.settings.SettingsRepository;
import app.ui.base.StateHolder;
import app.ui.toolbar.ToolbarView;

/**
 * Builds a new EditorPresenter on every get() call, reading each of the eleven providers again
 * each time.
 */
public final class NoteEditPresenterFactory implements l9.d_2<EditorPresenter> {
  private final ja.a_2<EditorView> viewProvider;

  /**
   * A field's type, not its name, says what it holds, because get() passes fields strictly by
   * position.
   */
  private final ja.a_2<ToolbarView> resourcesProvider;

  private final ja.a_2<EditorParams> argsProvider;

  private final ja.a_2<pb.f_2> schedulersProvider;

  private final ja.a_2<ReminderScheduler> noteRepositoryProvider;

  private final ja.a_2<StateHolder<EditorState>> dispatcherProvider;

  private final ja.a_2<EditorAnalytics> routerProvider;

  private final ja.a_2<NoteStore> analyticsProvider;

  private final ja.a_2<SettingsRepository> settingsProvider;

  private final ja.a_2<ResourceProvider> themeProvider;

  private final ja.a_2<BillingCallbacks> stringsProvider;

  public NoteEditPresenterFactory(ja.a_2<EditorView> viewProvider,
      ja.a_2<ToolbarView> resourcesProvider, ja.a_2<EditorParams> argsProvider,
      ja.a_2<pb.f_2> schedulersProvider,
      ja.a_2<ReminderScheduler> noteRepositoryProvider,
      ja.a_2<StateHolder<EditorState>> dispatcherProvider,
      ja.a_2<EditorAnalytics> routerProvider, ja.a_2<NoteStore> analyticsProvider,
      ja.a_2<SettingsRepository> settingsProvider, ja.a_2<ResourceProvider> themeProvider,
      ja.a_2<BillingCallbacks> stringsProvider) {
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
  public static NoteEditPresenterFactory create(ja.a_2<EditorView> viewProvider,
      ja.a_2<ToolbarView> resourcesProvider, ja.a_2<EditorParams> argsProvider,
      ja.a_2<pb.f_2> schedulersProvider,
      ja.a_2<ReminderScheduler> noteRepositoryProvider,
      ja.a_2<StateHolder<EditorState>> dispatcherProvider,
      ja.a_2<EditorAnalytics> routerProvider, ja.a_2<NoteStore> analyticsProvider,
      ja.a_2<SettingsRepository> settingsProvider, ja.a_2<ResourceProvider> themeProvider,
      ja.a_2<BillingCallbacks> stringsProvider) {
    return new NoteEditPresenterFactory(viewProvider, resourcesProvider, argsProvider, schedulersProvider, noteRepositoryProvider, dispatcherProvider, routerProvider, analyticsProvider, settingsProvider, themeProvider, stringsProvider)
    ;
  }

  /**
   * Builds the presenter from ready values with no providers, so a single call yields one
   * presenter.
   */
  public static EditorPresenter newNoteEditPresenter(EditorView view, ToolbarView resources,
      EditorParams args, pb.f_2 schedulers, ReminderScheduler noteRepository,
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
