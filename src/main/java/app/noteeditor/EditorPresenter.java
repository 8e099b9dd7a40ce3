/*
 * Builds an EditorState in stateHolder from the EditorParams and turns the view's streams into
 * state actions. An existing note starts from its stored text and colors; a new one starts empty
 * and PINNED, with a random palette background. Saving reads the latest state once, stores a Note
 * through noteStore, then closes the screen and goes back. Choosing REMINDER sends the current
 * reminder data to reminderScheduler and opens the screen it returns; the chosen reminder later
 * arrives through view.getResult(). Every subscription is passed to addDisposable.
 */
package app.noteeditor;

import app.ui.base.BaseLifecycleComponent;
import app.ui.base.StateHolder;
import app.billing.BillingCallbacks;
import app.ui.list.PositionAware;
import app.runner.Optional;
import app.runner.TextUtilsKt;
import formatting.HtmlFormatter;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.navigation.cicerone.Router;
import app.notes.NoteStore;
import app.editor.api.EditorParams;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderParams;
import app.alarm.scheduling.ReminderScheduler;
import app.editor.R;
import resources.ResourceProvider;
import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.ColorUtilsKt;
import richtext.CombinedClause;
import richtext.IntColor;
import richtext.ResColor;
import richtext.ResourceImage;
import richtext.Style;
import richtext.TextClause;
import richtext.TextLocalisedClause;
import richtext.TimeClause;
import app.rx.FlatMapCompletableKt;
import app.rx.SchedulersKt;
import app.settings.SettingsRepository;
import ui.views.ToolbarView;

/**
 * Presenter for the note editor screen. All edits go through stateHolder as State-to-State
 * actions, and every emitted state is drawn again by the view.
 */
public final class EditorPresenter extends BaseLifecycleComponent implements EditorContract {

  private final EditorView view;
  private final ToolbarView toolbarView;
  /**
   * Either an ExistingNote or the NewNote singleton; saveNote and the initial-state provider throw
   * NoWhenBranchMatchedException for any other value.
   */
  private final EditorParams arguments;
  private final Router router;
  private final ReminderScheduler reminderScheduler;
  private final StateHolder<EditorState> stateHolder;
  private final EditorAnalytics editorAnalytics;
  private final NoteStore noteStore;
  private final SettingsRepository settingsRepository;
  private final ResourceProvider resourceProvider;
  private final BillingCallbacks billingRepository;

  public EditorPresenter(
    EditorView view,
    ToolbarView toolbarView,
    EditorParams arguments,
    Router router,
    ReminderScheduler reminderScheduler,
    StateHolder<EditorState> stateHolder,
    EditorAnalytics editorAnalytics,
    NoteStore noteStore,
    SettingsRepository settingsRepository,
    ResourceProvider resourceProvider,
    BillingCallbacks billingRepository
  ) {
    super();

    this.view = view;
    this.toolbarView = toolbarView;
    this.arguments = arguments;
    this.router = router;
    this.reminderScheduler = reminderScheduler;
    this.stateHolder = stateHolder;
    this.editorAnalytics = editorAnalytics;
    this.noteStore = noteStore;
    this.settingsRepository = settingsRepository;
    this.resourceProvider = resourceProvider;
    this.billingRepository = billingRepository;
  }

  /**
   * Returns null for any non-REMINDER state or a reminder without data. Otherwise it combines the
   * absolute date-time with an optional relative interval, styled in the note's text color.
   * Example: intervalMs 0 makes the second item null, and listOfNotNull drops it, leaving only the
   * date-time.
   */
  private Clause getDescription(EditorState state) {
    if (state.getType() != NoteType.REMINDER || (state.getReminderData() == null)) {
      return null;
    }

    Long intervalMs = state.getReminderData().getIntervalMs();

    // the interval line is only added for repeating reminders
    List<Clause> items = CollectionsKt.listOfNotNull(
      new TimeClause(state.getReminderData().getDateTimeMs(), TimeClause.TimeFormat.AbsoluteFormat.INSTANCE),
      intervalMs != null && intervalMs != 0L
        ? ClauseTextKt.combine(
        new TextClause(TextUtilsKt.lineSeparatorOf(StringCompanionObject.INSTANCE)),
        new TimeClause(intervalMs, TimeClause.TimeFormat.RelativeFormat.INSTANCE)
      )
        : null
    );

    return new CombinedClause(
      items,
      new Style(state.getColorText())
    );
  }

  /**
   * Rebuilds the state from a stored note: the text goes through HtmlFormatter.format and both
   * resource colors are resolved to IntColor via resourceProvider. The back handler also uses it
   * to throw away unsaved edits.
   */
  private EditorState toEditorState(EditorParams.ExistingNote params) {
    return new EditorState(
      HtmlFormatter.format(params.getText()),
      ColorUtilsKt.toIntColor(params.getColorBackground(), resourceProvider),
      ColorUtilsKt.toIntColor(params.getColorText(), resourceProvider),
      params.getType(),
      params.getReminderData(),
      null,
      32,
      null
    );
  }

  /**
   * Produces an empty Optional when nothing is written, or the stored note paired with its list
   * position from NoteStyleMapper. It is called once per save click with the state as it was at
   * that click.
   */
  private SingleSource<Optional<Pair<Note, PositionAware.Position>>> saveNote(EditorState state) {
    // Blank covers empty and whitespace-only text; the empty Optional makes SaveResultHandler skip
    // closing and navigation.
    if (StringsKt.isBlank(state.getText())) {
      return Single.just(Optional.Companion.empty());
    }

    long id;
    if (arguments instanceof EditorParams.ExistingNote) {
      // A stored id that is not a decimal long throws NumberFormatException, which goes to the
      // save subscription's error logger and ends that stream.
      id = Long.parseLong(((EditorParams.ExistingNote) arguments).getId());
    } else {
      if (!Intrinsics.areEqual(arguments, EditorParams.NewNote.INSTANCE)) {
        throw new NoWhenBranchMatchedException();
      }
      // Id 0 marks a new note for insertNote.
      id = 0L;
    }

    EditorParams.ExistingNote.ReminderData reminderData = state.getReminderData();
    // 0 is stored when there is no reminder time.
    long reminderTime = reminderData == null ? 0L : reminderData.getDateTimeMs();
    EditorParams.ExistingNote.ReminderData repeatData = state.getReminderData();
    long repeatInterval;
    Long intervalMs;
    // A missing interval also becomes 0, so a one-off reminder and a note without a reminder both
    // store interval 0.
    if (repeatData != null && (intervalMs = repeatData.getIntervalMs()) != null) {
      repeatInterval = intervalMs;
    } else {
      repeatInterval = 0L;
    }

    // A new note is created now; an existing note keeps the creation time it was stored with.
    Single<Long> creationTime = id == 0L
      ? Single.just(System.currentTimeMillis())
      : noteStore.getNote(String.valueOf(id)).map(Note::getCreationTime);
    // Colors are stored as their raw int values taken from the IntColor fields of the state.
    return creationTime.flatMap(time -> {
    Note note = new Note(
      id,
      state.getText(),
      time,
      state.getColorText().getColorInt(),
      state.getColorBackground().getColorInt(),
      state.getType(),
      reminderTime,
      repeatInterval,
      false
    );

    // The value emitted by insertNote is ignored. The output pairs the note built here, which
    // still has id 0 for a new note, with a position that NoteStyleMapper derives from the counts
    // set by SetAmountOfNotesAction.
    return noteStore.insertNote(note)
      .map(result -> Optional.Companion.of(
        TuplesKt.to(note, NoteStyleMapper.styleFor(state.getAmountOfNotes(), note))
      ));
    });
  }

  /**
   * Counts the notes that are not removed, one type per pass; types other than PINNED, REMINDER
   * and DEFAULT are not counted. A pre-increment that goes below zero means the int has wrapped,
   * and throwCountOverflow throws. Example: [PINNED, removed PINNED, REMINDER, DEFAULT] gives (1,
   * 1, 1).
   */
  private static EditorState.AmountOfNotes countNotes(List<Note> notes) {
    int amountOfPinnedNotes = 0;
    for (Note note : notes) {
      if (note.getType() == NoteType.PINNED && !note.isRemoved() && ++amountOfPinnedNotes < 0) {
        CollectionsKt.throwCountOverflow();
      }
    }

    int amountOfReminderNotes = 0;
    for (Note note : notes) {
      if (note.getType() == NoteType.REMINDER && !note.isRemoved() && ++amountOfReminderNotes < 0) {
        CollectionsKt.throwCountOverflow();
      }
    }

    int amountOfDefaultNotes = 0;
    for (Note note : notes) {
      if (note.getType() == NoteType.DEFAULT && !note.isRemoved() && ++amountOfDefaultNotes < 0) {
        CollectionsKt.throwCountOverflow();
      }
    }

    return new EditorState.AmountOfNotes(amountOfPinnedNotes, amountOfReminderNotes, amountOfDefaultNotes);
  }

  @Override
  protected void initListeners() {
    // Redraws the view for every emitted state, computing getDescription again each time; the
    // Completable completes only when stateHolder's stream completes.
    Completable stateRendering = stateHolder.observe()
      .flatMapCompletable(
        state -> Completable.fromAction(
          () -> {
            view.setParams(
              state.getText(),
              getDescription(state),
              state.getColorBackground(),
              state.getColorText(),
              state.getType()
            );
          }
        )
      );

    Function0 onComplete = getEmptyAction();
    Function1 onError = getErrorLogger();
    // Completion goes to the base class's empty action and errors to its error logger; an error
    // stops all later rendering.
    Disposable disposable = stateRendering.subscribe(() -> onComplete.invoke(), error -> onError.invoke(error));
    addDisposable(disposable);
  }

  @Override
  protected void initViews() {
    // Editing is allowed only while billingRepository reports a connection.
    view.setEditable(billingRepository.isConnected());
    view.setExpandedColorPalette(settingsRepository.isExpandedColorPalette());

    toolbarView.setNavigationIcon(new ResourceImage(R.drawable.ic_menu_back));
    // Any argument other than the two known kinds leaves the toolbar title unset.
    if (arguments instanceof EditorParams.ExistingNote) {
      toolbarView.setTitle(new TextLocalisedClause(R.string.notes_edit));
    } else if (Intrinsics.areEqual(arguments, EditorParams.NewNote.INSTANCE)) {
      toolbarView.setTitle(new TextLocalisedClause(R.string.notes_add));
    }

    // Both back buttons feed one handler, so they behave the same way.
    Observable<Unit> backClicks = Observable.merge(
      toolbarView.observeBackButtonClicks(),
      view.observeBackButtonClicks()
    );

    final class BackClickHandler extends Lambda<Unit> implements Function1<Unit, Unit> {

      BackClickHandler() {
        super(1);
      }

      /**
       * Closes the view first, then resets an existing note's state to what the arguments hold, so
       * unsaved edits are dropped. The result of the NewNote equality check is unused, so a new
       * note's state stays as it is. Finally it logs and leaves through the router.
       */
      @Override
      public Unit invoke(Unit unit) {
        view.close();
        if (arguments instanceof EditorParams.ExistingNote) {
          EditorState state = toEditorState((EditorParams.ExistingNote) arguments);
          stateHolder.update(new ReplaceStateAction(state));
        } else {
          // a new note has no saved state to restore
          Intrinsics.areEqual(arguments, EditorParams.NewNote.INSTANCE);
        }
        editorAnalytics.logBackClick();
        router.exit();
        return Unit.INSTANCE;
      }
    }

    Function1<Unit, Unit> onBackClick = new BackClickHandler();
    Function1 backClickError = getErrorLogger();
    Function0 backClickComplete = getEmptyAction();
    Disposable backClickDisposable = backClicks.subscribe(
      onBackClick::invoke,
      error -> backClickError.invoke(error),
      () -> backClickComplete.invoke()
    );
    addDisposable(backClickDisposable);

    Observable<String> textChanges = view.getNoteText();

    final class TextChangeHandler extends Lambda<Unit> implements Function1<String, Unit> {

      TextChangeHandler() {
        super(1);
      }

      @Override
      public Unit invoke(String text) {
        // Every text emission replaces the state's text and keeps the other fields.
        stateHolder.update(new SetTextAction(text));
        return Unit.INSTANCE;
      }
    }

    Function1<String, Unit> onTextChange = new TextChangeHandler();
    Function1 textChangeError = getErrorLogger();
    Function0 textChangeComplete = getEmptyAction();
    Disposable textChangeDisposable = textChanges.subscribe(
      onTextChange::invoke,
      error -> textChangeError.invoke(error),
      () -> textChangeComplete.invoke()
    );
    addDisposable(textChangeDisposable);

    final class NoteTypeHandler extends Lambda<CompletableSource> implements Function1<NoteType, CompletableSource> {

      NoteTypeHandler() {
        super(1);
      }

      /**
       * PINNED and DEFAULT only update the state, and both clear its reminder data. REMINDER reads
       * the current state once through firstOrError and converts its reminder data, which may be
       * null, into ReminderParams data. It passes the note id only when editing an existing note,
       * then closes the view and navigates to the screen returned by scheduleReminder.
       */
      @Override
      public final CompletableSource invoke(NoteType type) {
        Completable completable;
        switch (type) {
          case PINNED: {
            completable = Completable.fromAction(() -> stateHolder.update(SetPinnedAction.INSTANCE));
            break;
          }
          case REMINDER: {
            completable = stateHolder.observe()
              .firstOrError()
              .flatMap(state -> {
                EditorParams.ExistingNote.ReminderData data = state.getReminderData();
                ReminderParams.ReminderData reminderData = data == null
                  ? null
                  : new ReminderParams.ReminderData(data.getDateTimeMs(), data.getIntervalMs());
                EditorParams.ExistingNote existingNote = arguments instanceof EditorParams.ExistingNote
                  ? (EditorParams.ExistingNote) arguments
                  : null;
                return reminderScheduler.scheduleReminder(
                  new ReminderParams(
                    existingNote != null ? existingNote.getId() : null,
                    ReminderParams.Entrypoint.EDITOR,
                    reminderData
                  )
                );
              })
              .flatMapCompletable(screen -> Completable.fromAction(() -> {
                view.close();
                // KeepStateAction returns the state unchanged, so the type and reminder stay as
                // they were until a result arrives through view.getResult().
                stateHolder.update(KeepStateAction.INSTANCE);
                router.navigateTo(screen);
              }));
            break;
          }
          case DEFAULT: {
            completable = Completable.fromAction(() -> stateHolder.update(SetDefaultAction.INSTANCE));
            break;
          }
          default:
            throw new NoWhenBranchMatchedException();
        }
        return completable;
      }
    }

    // Each selected type becomes a Completable through NoteTypeHandler; an error from any branch,
    // such as a failed schedule, ends type handling for this screen.
    Completable typeChanges = FlatMapCompletableKt.flatMapCompletable(view.getNoteType(), new NoteTypeHandler());
    Function0 typeChangeComplete = getEmptyAction();
    Function1 typeChangeError = getErrorLogger();
    Disposable typeChangeDisposable = typeChanges.subscribe(
      () -> typeChangeComplete.invoke(),
      error -> typeChangeError.invoke(error)
    );
    addDisposable(typeChangeDisposable);

    Observable<Optional<ReminderDataResult>> reminderResults = view.getResult();

    final class ReminderResultHandler extends Lambda<Unit> implements Function1<Optional<ReminderDataResult>, Unit> {

      ReminderResultHandler() {
        super(1);
      }

      @Override
      public Unit invoke(Optional<ReminderDataResult> reminderDataResult) {
        // Results without a value are ignored, so the state keeps its previous type and reminder;
        // SetReminderAction reads the value without checking it.
        if (reminderDataResult.getHasValue()) {
          stateHolder.update(new SetReminderAction(reminderDataResult));
        }
        return Unit.INSTANCE;
      }
    }

    Function1<Optional<ReminderDataResult>, Unit> onReminderResult = new ReminderResultHandler();
    Function1 reminderResultError = getErrorLogger();
    Function0 reminderResultComplete = getEmptyAction();
    Disposable reminderResultDisposable = reminderResults.subscribe(
      onReminderResult::invoke,
      error -> reminderResultError.invoke(error),
      () -> reminderResultComplete.invoke()
    );
    addDisposable(reminderResultDisposable);

    Observable<IntColor> backgroundColors = view.getBackgroundColor();

    final class BackgroundColorHandler extends Lambda<Unit> implements Function1<IntColor, Unit> {

      BackgroundColorHandler() {
        super(1);
      }

      @Override
      public Unit invoke(IntColor colorBackground) {
        // The presenter is passed in so the action can use its resourceProvider to derive the
        // matching text color.
        stateHolder.update(new SetColorsAction(colorBackground, EditorPresenter.this));
        return Unit.INSTANCE;
      }
    }

    Function1<IntColor, Unit> onBackgroundColor = new BackgroundColorHandler();
    Function1 backgroundColorError = getErrorLogger();
    Function0 backgroundColorComplete = getEmptyAction();
    Disposable backgroundColorDisposable = backgroundColors.subscribe(
      onBackgroundColor::invoke,
      error -> backgroundColorError.invoke(error),
      () -> backgroundColorComplete.invoke()
    );
    addDisposable(backgroundColorDisposable);

    // Each click reads the latest state once and saves it. Because this uses flatMapSingle, a
    // second click before the first save finishes starts another save.
    Observable<Optional<Pair<Note, PositionAware.Position>>> saveResults = view.getSaveClicks()
      .flatMapSingle(unit -> stateHolder.observe().firstOrError())
      .flatMapSingle(state -> saveNote(state));
    // Results are moved to the main thread before SaveResultHandler touches the view and router.
    Observable<Optional<Pair<Note, PositionAware.Position>>> mainSaveResults = SchedulersKt.observeOnMainObservable(saveResults);

    final class SaveResultHandler extends Lambda<Unit> implements Function1<Optional<Pair<Note, PositionAware.Position>>, Unit> {

      SaveResultHandler() {
        super(1);
      }

      @Override
      public Unit invoke(Optional<Pair<Note, PositionAware.Position>> result) {
        if (result.getHasValue()) {
          Pair<Note, PositionAware.Position> content = result.getValue();
          Note note = content.component1();
          PositionAware.Position position = content.component2();
          // Transition parameters are set only for an existing note that is not archived; new
          // notes and archived notes skip them.
          if (arguments instanceof EditorParams.ExistingNote && !((EditorParams.ExistingNote) arguments).getArchived()) {
            EditorView.DefaultImpls.setTransitionParams$default(view, null, position, 1, null);
          }

          view.close();
          // Logged for both new and edited notes, with the note's saved type.
          editorAnalytics.logAddClick(note.getType(), 0L);
          router.backTo(null);
        }
        return Unit.INSTANCE;
      }
    }

    Function1<Optional<Pair<Note, PositionAware.Position>>, Unit> onSaveResult = new SaveResultHandler();
    Function1 saveResultError = getErrorLogger();
    Function0 saveResultComplete = getEmptyAction();
    Disposable saveResultDisposable = mainSaveResults.subscribe(
      onSaveResult::invoke,
      error -> saveResultError.invoke(error),
      () -> saveResultComplete.invoke()
    );
    addDisposable(saveResultDisposable);
  }

  @Override
  protected void initData() {
    // A new note gets a random background from the full or short palette, depending on the
    // setting, and a text color derived from that background. It also gets empty text, type PINNED
    // and no reminder data.
    final class InitialStateProvider extends Lambda<EditorState> implements Function0<EditorState> {

      InitialStateProvider() {
        super(0);
      }

      @Override
      public final EditorState invoke() {
        EditorState state;
        if (arguments instanceof EditorParams.ExistingNote) {
          state = toEditorState((EditorParams.ExistingNote) arguments);
        } else {
          if (!Intrinsics.areEqual(arguments, EditorParams.NewNote.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
          }
          int[] colors = settingsRepository.isExpandedColorPalette()
            ? ColorPalette.INSTANCE.getFullPalette()
            : ColorPalette.INSTANCE.getPalette();
          IntColor initialColorBackground = ColorUtilsKt.toIntColor(
            new ResColor(ArraysKt.random(colors, Random.Default)),
            resourceProvider
          );
          state = new EditorState(
            TextUtilsKt.emptyString(StringCompanionObject.INSTANCE),
            initialColorBackground,
            ColorPalette.INSTANCE.getTextColorFor(initialColorBackground, resourceProvider),
            NoteType.PINNED,
            null,
            null,
            32,
            null
          );
        }
        return state;
      }
    }

    // The provider is handed over rather than a state, so StateHolder decides when the initial
    // state is built.
    stateHolder.setInitialState(new InitialStateProvider());

    // The counts are taken from the first emitted note list only, so later store changes do not
    // update them during this editing session.
    Single<EditorState.AmountOfNotes> amountOfNotes = SchedulersKt.observeOnMainSingle(noteStore.observeNotes()
      .firstOrError()
      .map(notes -> countNotes(notes)));

    final class AmountOfNotesHandler extends Lambda<Unit> implements Function1<EditorState.AmountOfNotes, Unit> {

      AmountOfNotesHandler() {
        super(1);
      }

      @Override
      public Unit invoke(EditorState.AmountOfNotes amount) {
        // Sets only the note counts, which saveNote later passes to NoteStyleMapper.
        stateHolder.update(new SetAmountOfNotesAction(amount));
        return Unit.INSTANCE;
      }
    }

    Function1<EditorState.AmountOfNotes, Unit> onAmountOfNotes = new AmountOfNotesHandler();
    Function1 amountOfNotesError = getErrorLogger();
    Disposable disposable = amountOfNotes.subscribe(
      onAmountOfNotes::invoke,
      error -> amountOfNotesError.invoke(error)
    );
    addDisposable(disposable);
  }

  /**
   * Replaces the background and derives the text color from it with ColorPalette, so the two
   * colors always change together; text, type, reminder data and counts are kept.
   */
  static final class SetColorsAction extends Lambda<EditorState>
    implements Function1<EditorState, EditorState> {

    final IntColor colorBackground;
    final EditorPresenter presenter;

    SetColorsAction(IntColor colorBackground, EditorPresenter presenter) {
      super(1);
      this.colorBackground = colorBackground;
      this.presenter = presenter;
    }

    @Override
    public final EditorState invoke(EditorState it) {
      return it.copy(
        it.getText(),
        colorBackground,
        ColorPalette.INSTANCE.getTextColorFor(colorBackground, presenter.resourceProvider),
        it.getType(),
        it.getReminderData(),
        it.getAmountOfNotes()
      );
    }
  }
}
