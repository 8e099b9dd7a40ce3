/*
 * Drives the reminder time picker screen through RxJava streams over a single ReminderState kept
 * in a StateHolder. initViews seeds the state from the selected date and any existing reminder
 * time. initListeners renders each emitted state into the time picker, and initData wires the
 * toolbar, back presses, picker changes and the two buttons. Picker changes flow back into the
 * state by combining the picked time with the selected date from the arguments. The plain button
 * opens the interval picker for the current time, while the main button posts the result to the
 * view and navigates back; every subscription is registered with addDisposable.
 */
package reminder;

import app.alarm.api.DateHelper;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderParams;

import kotlin.jvm.internal.Intrinsics;

import app.editor.api.EditorParams;
import app.editor.api.EditorStarter;

import app.navigation.cicerone.Tagged;
import app.navigation.cicerone.Router;

import app.reminder2.ReminderStrings;
import app.reminder2.ReminderScreens;
import app.reminder2.ReminderIcons;

import app.reminders.ReminderAnalytics;

import app.runner.Optional;

import app.ui.base.BaseLifecycleComponent;
import app.ui.base.StateHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import richtext.ResourceImage;
import richtext.TextLocalisedClause;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import ui.views.ActionButtonView;
import ui.views.TimePickerView;
import ui.views.ToolbarView;

import java.util.Date;

public final class ReminderPresenter extends BaseLifecycleComponent implements ReminderContract {

  private final ReminderResultView view;

  private final ToolbarView toolbarView;

  private final TimePickerView timePickerView;

  private final ActionButtonView plainActionButtonView;

  private final ActionButtonView actionButtonView;

  /**
   * Source of the selected date used in every date combination, and of the reminder params that
   * give the note id, the entrypoint and any existing reminder time.
   */
  private final ReminderArguments arguments;

  private final Router router;

  private final EditorStarter editorStarter;

  private final ReminderScreens reminderScreens;

  /**
   * Shared screen state. It is observed to render the picker, read once per button click through
   * firstOrError, and written by picker changes.
   */
  private final StateHolder<ReminderState> stateHolder;

  private final DateHelper dateHelper;

  private final ReminderAnalytics reminderAnalytics;

  public ReminderPresenter(
      ReminderResultView view,
      ToolbarView toolbarView,
      TimePickerView timePickerView,
      ActionButtonView plainActionButtonView,
      ActionButtonView actionButtonView,
      ReminderArguments arguments,
      Router router,
      EditorStarter editorStarter,
      ReminderScreens reminderScreens,
      StateHolder<ReminderState> stateHolder,
      DateHelper dateHelper,
      ReminderAnalytics reminderAnalytics) {
    super();
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(toolbarView, "toolbarView");
    Intrinsics.checkNotNullParameter(timePickerView, "timePickerView");
    Intrinsics.checkNotNullParameter(plainActionButtonView, "plainActionButtonView");
    Intrinsics.checkNotNullParameter(actionButtonView, "actionButtonView");
    Intrinsics.checkNotNullParameter(arguments, "arguments");
    Intrinsics.checkNotNullParameter(router, "router");
    Intrinsics.checkNotNullParameter(editorStarter, "editorStarter");
    Intrinsics.checkNotNullParameter(reminderScreens, "reminderScreens");
    Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
    Intrinsics.checkNotNullParameter(dateHelper, "dateHelper");
    Intrinsics.checkNotNullParameter(reminderAnalytics, "reminderAnalytics");

    this.view = view;
    this.toolbarView = toolbarView;
    this.timePickerView = timePickerView;
    this.plainActionButtonView = plainActionButtonView;
    this.actionButtonView = actionButtonView;
    this.arguments = arguments;
    this.router = router;
    this.editorStarter = editorStarter;
    this.reminderScreens = reminderScreens;
    this.stateHolder = stateHolder;
    this.dateHelper = dateHelper;
    this.reminderAnalytics = reminderAnalytics;
  }

  @Override
  protected void initViews() {
    // Starts from the existing reminder time on the selected date, or from the start of that day.
    Date initialDate = null;
    // Reminder data may be absent, and when present its time may still be null. Both cases take
    // the start-of-day branch.
    ReminderParams.ReminderData reminderData = arguments.getReminderParams().getReminderData();
    Long reminderTimeMs;
    if (reminderData == null) {
      reminderTimeMs = null;
    } else {
      reminderTimeMs = reminderData.getDateTimeMs();
    }
    if (reminderTimeMs != null) {
      // The selected date is passed as the date argument and the stored time as the time argument;
      // applyTimeChange uses the same argument order.
      initialDate = dateHelper.combineDateAndTime(
          new Date(arguments.getSelectedDate()),
          new Date(reminderTimeMs));
    } else {
      initialDate = dateHelper.startOfDay(new Date(arguments.getSelectedDate()));
    }
    // The supplier captures the computed date, so the initial state's selected time equals that
    // date's epoch milliseconds.
    stateHolder.setInitialState(new InitialStateSupplier(initialDate));
  }

  @Override
  protected void initListeners() {
    Function0 onComplete = getEmptyAction();
    Function1 onError = getErrorLogger();
    // Each state emitted by the holder is pushed into the picker. Errors go to the shared error
    // logger and completion to an empty action.
    Disposable disposable = stateHolder.observe()
        .flatMapCompletable(state -> updateTimePicker(this, state))
        .subscribe(() -> onComplete.invoke(), error -> onError.invoke(error));
    Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
    addDisposable(disposable);
  }

  @Override
  protected void initData() {
    toolbarView.setNavigationIcon(new ResourceImage(ReminderIcons.icBack));
    toolbarView.setTitle(new TextLocalisedClause(ReminderStrings.reminderTitle));
    // Back clicks from the toolbar and from the view share one handler, so both record the same
    // analytics event and then exit through the router.
    Observable<Unit> backButtons = Observable.merge(
        toolbarView.observeBackButtonClicks(),
        view.observeBackButtonClicks());
    Intrinsics.checkNotNullExpressionValue(backButtons, "merge(\n" +
        "            toolbarView.observeBackButtonClicks(),\n" +
        "            view.observeBackButtonClicks(),\n" +
        "        )");
    Function1 onBackError = getErrorLogger();
    Function0 onBackComplete = getEmptyAction();
    Disposable backDisposable = backButtons
        .subscribe(unit -> {
          reminderAnalytics.trackPickTimeBack();
          router.exit();
        },
            error -> onBackError.invoke(error),
            () -> onBackComplete.invoke());
    Intrinsics.checkNotNullExpressionValue(backDisposable, "disposable");
    addDisposable(backDisposable);
    Function0 onTimeComplete = getEmptyAction();
    Function1 onTimeError = getErrorLogger();
    // Picker time changes become state updates, and the state stream in initListeners writes the
    // combined value back into the picker.
    Disposable timeDisposable = timePickerView.observeTimeChanges()
        .flatMapCompletable(time -> updateTimeFromPicker(this, time))
        .subscribe(() -> onTimeComplete.invoke(), error -> onTimeError.invoke(error));
    Intrinsics.checkNotNullExpressionValue(timeDisposable, "disposable");
    addDisposable(timeDisposable);
    plainActionButtonView.setText(new TextLocalisedClause(ReminderStrings.reminderAddRepeat));
    Function0 onRepeatComplete = getEmptyAction();
    Function1 onRepeatError = getErrorLogger();
    // Repeat flow: read the current state once, build the interval picker screen from the reminder
    // params and selected time, then track analytics and navigate to it.
    Disposable repeatDisposable = plainActionButtonView.observeClicks()
        .flatMapSingle(unit -> loadStateForRepeat(this, unit))
        .flatMapSingle(state -> pickIntervalScreen(this, state))
        .flatMapCompletable(screen -> navigateToIntervalScreen(this, screen))
        .subscribe(() -> onRepeatComplete.invoke(), error -> onRepeatError.invoke(error));
    Intrinsics.checkNotNullExpressionValue(repeatDisposable, "disposable");
    addDisposable(repeatDisposable);
    actionButtonView.setText(new TextLocalisedClause(ReminderStrings.reminderSet));
    Function0 onSetComplete = getEmptyAction();
    Function1 onSetError = getErrorLogger();
    // Set flow: read the current state once, resolve the screen to return to from the entrypoint,
    // then publish the result and navigate. Because flatMapSingle is used, a later click can start
    // a new chain while an earlier chain's Single is still pending.
    Disposable setDisposable = actionButtonView.observeClicks()
        .flatMapSingle(unit -> loadStateOnClick(this, unit))
        .flatMapSingle(state -> resolveEntrypoint(this, state))
        .flatMapCompletable(pair -> finishWithResult(this, pair))
        .subscribe(() -> onSetComplete.invoke(), error -> onSetError.invoke(error));
    Intrinsics.checkNotNullExpressionValue(setDisposable, "disposable");
    addDisposable(setDisposable);
  }

  private static final CompletableSource updateTimePicker(
      ReminderPresenter presenter,
      ReminderState state) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // fromCallable defers setTime until subscription, which happens inside flatMapCompletable for
    // each emitted state.
    return Completable.fromCallable(() -> {
      return applyTime(presenter, state);
    });
  }

  private static final Unit applyTime(ReminderPresenter presenter, ReminderState state) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // The picker receives the state's epoch milliseconds converted back into a Date.
    presenter.timePickerView.setTime(new Date(state.getSelectedTime()));
    return Unit.INSTANCE;
  }

  private static final CompletableSource updateTimeFromPicker(ReminderPresenter presenter, Date time) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    return Completable.fromCallable(() -> {
      return applyTimeChange(presenter, time);
    });
  }

  private static final Unit applyTimeChange(ReminderPresenter presenter, Date time) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // update maps the current state to the next one. The picked time is combined with the selected
    // date from the arguments, not with the date held in the current state, so in this method the
    // day part comes from the arguments.
    presenter.stateHolder.update(new Function1<ReminderState, ReminderState>() {
      @Override
      public ReminderState invoke(ReminderState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Date date = new Date(presenter.arguments.getSelectedDate());
        Intrinsics.checkNotNullExpressionValue(time, "time");
        // The combined Date is stored as epoch milliseconds through copy, which returns a new
        // state instance.
        return it.copy(presenter.dateHelper.combineDateAndTime(date, time).getTime());
      }
    });
    return Unit.INSTANCE;
  }

  private static final SingleSource<ReminderState> loadStateForRepeat(ReminderPresenter presenter, Unit unit) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // firstOrError takes the current state once and completes; it signals an error if observe
    // completes without emitting anything.
    return presenter.stateHolder.observe().firstOrError();
  }

  private static final SingleSource<Tagged> pickIntervalScreen(
      ReminderPresenter presenter,
      ReminderState state) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // The interval picker screen is requested from the reminder params and the selected time in
    // epoch milliseconds.
    return presenter.reminderScreens.intervalPickerScreen(presenter.arguments.getReminderParams(), state.getSelectedTime());
  }

  private static final CompletableSource navigateToIntervalScreen(
      ReminderPresenter presenter,
      Tagged tagged) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");

    return Completable.fromAction(() -> {
      navigateToScreen(presenter, tagged);
    });
  }

  private static final void navigateToScreen(ReminderPresenter presenter, Tagged tagged) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // The add-repeat event is tracked just before navigation, inside the same deferred action.
    presenter.reminderAnalytics.trackPickTimeAddRepeat();
    presenter.router.navigateTo(tagged);
  }


  private static final SingleSource<ReminderState> loadStateOnClick(ReminderPresenter presenter, Unit unit) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // The same one-shot state read as loadStateForRepeat, used for the set button.
    return presenter.stateHolder.observe().firstOrError();
  }

  private static final SingleSource<Pair<ReminderState, Optional<Tagged>>> resolveEntrypoint(ReminderPresenter presenter,
                                                      ReminderState state) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    ReminderParams.Entrypoint entrypoint = presenter.arguments.getReminderParams().getEntrypoint();
    Single<Pair<ReminderState, Optional<Tagged>>> single;
    // ROOT has no screen to go back to, so the state is paired with an empty optional. EDITOR
    // first obtains a new-note editor screen and pairs the state with it.
    if (entrypoint == ReminderParams.Entrypoint.ROOT) {
      single = Single.just(TuplesKt.to(state, Optional.Companion.empty()));
    } else if (entrypoint == ReminderParams.Entrypoint.EDITOR) {
      Single<Tagged> newNote = presenter.editorStarter.getScreen(EditorParams.NewNote.INSTANCE);
      single = newNote.map(screen -> toScreenState(state, screen));
    } else throw new NoWhenBranchMatchedException();
    return single;
  }

  private static final Pair<ReminderState, Optional<Tagged>> toScreenState(ReminderState state,
                                                                           Tagged screen) {

    return TuplesKt.to(state, Optional.Companion.of(screen));
  }

  private static final CompletableSource finishWithResult(ReminderPresenter presenter,
                                                          Pair<ReminderState, Optional<Tagged>> pair) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    // Unpacks the state and the optional return screen built by resolveEntrypoint.
    ReminderState state = pair.component1();
    Optional<Tagged> screen = pair.component2();
    return Completable.fromAction(() -> {
      setResultAndNavigate(presenter, state, screen);
    });
  }

  private static final void setResultAndNavigate(ReminderPresenter presenter, ReminderState state,
                                                 Optional<Tagged> screen) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");

    // The result carries the note id and the selected epoch time, and its third argument is passed
    // as null.
    ReminderDataResult reminderDataResult = new ReminderDataResult(presenter.arguments.getReminderParams().getNoteId(), state.getSelectedTime(), null);
    // Order inside the action: the view delivers the result through the fragment manager, the set
    // event is tracked, and then the router goes back.
    presenter.view.setResult(reminderDataResult);
    presenter.reminderAnalytics.trackPickTimeSet();
    // For ROOT the optional is empty, so backTo receives null.
    presenter.router.backTo(screen.getNullableValue());
  }
}
