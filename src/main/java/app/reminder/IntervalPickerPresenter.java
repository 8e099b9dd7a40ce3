/*
 * Drives the interval picker screen. initViews seeds the StateHolder from any existing reminder
 * interval, falling back to 0 HOUR, and initListeners renders every state emission into the widget
 * and the action button. initData wires the toolbar, back clicks, widget edits and the action
 * button, and widget edits flow into stateHolder.update and then back out through the render
 * subscription. An action click reads the current state once, picks the screen to return to from
 * the entrypoint, stores a ReminderDataResult with the interval in milliseconds, and navigates
 * back.
 */
package app.reminder;

import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderParams;
import app.editor.api.EditorParams;
import app.editor.api.EditorStarter;
import app.reminder.IntervalPickerWidget.IntervalType;
import com.nordedor.panorama.R;
import app.reminders.ReminderAnalytics;
import app.runner.Optional;
import app.ui.base.BaseLifecycleComponent;
import app.ui.base.StateHolder;
import ui.views.ActionButtonView;
import ui.views.ToolbarView;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.navigation.cicerone.Router;
import app.navigation.cicerone.Tagged;
import richtext.ResourceImage;
import richtext.TextLocalisedClause;

public final class IntervalPickerPresenter extends BaseLifecycleComponent implements ReminderScreen {
    private final IntervalPickerView view;
    private final ToolbarView toolbarView;
    private final IntervalPickerWidget intervalPickerWidget;
    private final ActionButtonView actionButtonView;
    private final Arguments arguments;
    private final Router router;
    private final EditorStarter editorStarter;
    /**
     * Shared state for the count and unit: both widget listeners write to it, the render
     * subscription reads every change from it, and the action click takes one snapshot of it.
     */
    private final StateHolder<IntervalState> stateHolder;
    private final ReminderAnalytics reminderAnalytics;

    public IntervalPickerPresenter(
        IntervalPickerView view,
        ToolbarView toolbarView,
        IntervalPickerWidget intervalPickerWidget,
        ActionButtonView actionButtonView,
        Arguments arguments,
        Router router,
        EditorStarter editorStarter,
        StateHolder<IntervalState> stateHolder,
        ReminderAnalytics reminderAnalytics) {
        super();
        this.view = view;
        this.toolbarView = toolbarView;
        this.intervalPickerWidget = intervalPickerWidget;
        this.actionButtonView = actionButtonView;
        this.arguments = arguments;
        this.router = router;
        this.editorStarter = editorStarter;
        this.stateHolder = stateHolder;
        this.reminderAnalytics = reminderAnalytics;
    }

    /**
     * Pushes one state into the widget and the button. A count of 0, which also stands for an
     * empty or unparsable text field, leaves the action button disabled.
     */
    private static final CompletableSource renderState(
        IntervalPickerPresenter presenter,
        IntervalState state) {
        return Completable.fromCallable(() -> {
            presenter.intervalPickerWidget.setInterval(state.getInterval());
            presenter.intervalPickerWidget.setIntervalType(state.getIntervalType());
            presenter.actionButtonView.setEnabled(state.getInterval() != 0);
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs once per accepted click. The keyboard is hidden before the result is set and before
     * router.backTo is called with the screen. The screen is null for the ROOT entrypoint.
     */
    private static final CompletableSource saveResult(
        IntervalPickerPresenter presenter,
        Pair<IntervalState, Optional<Tagged>> pair) {
        final IntervalState state = pair.component1();
        final Optional<Tagged> screen = pair.component2();
        return Completable.fromAction(() -> {
            presenter.view.hideKeyboard();
            // The note id and selected date time pass through from the arguments unchanged, and
            // the interval is converted to milliseconds, e.g. 3 DAY becomes 259,200,000.
            presenter.view.setResult(new ReminderDataResult(
                presenter.arguments.getReminderParams().getNoteId(),
                presenter.arguments.getSelectedDateTime(),
                presenter.getIntervalMs(state.getInterval(), state.getIntervalType())));
            presenter.reminderAnalytics.trackPickIntervalSet();
            presenter.router.backTo(screen.getNullableValue());
        });
    }

    private static final SingleSource<IntervalState> observeStateOnce(
        IntervalPickerPresenter presenter,
        Unit it) {
        // firstOrError takes only the first emission, so each click yields a single state snapshot
        // instead of a continuing stream, and it errors if the holder completes without emitting.
        return presenter.stateHolder.observe().firstOrError();
    }

    private static final SingleSource<Pair<IntervalState, Optional<Tagged>>> selectScreen(
        IntervalPickerPresenter presenter,
        IntervalState state) {
        Single<Pair<IntervalState, Optional<Tagged>>> result;
        // ROOT needs no target screen and resolves immediately with an empty Optional. EDITOR asks
        // editorStarter for the new-note editor screen, which may arrive asynchronously, and any
        // other entrypoint value throws.
        switch (presenter.arguments.getReminderParams().getEntrypoint()) {
            case ROOT:
                result = Single.just(TuplesKt.to(state, Optional.Companion.empty()));
                break;
            case EDITOR:
                result = presenter.editorStarter.getScreen(EditorParams.NewNote.INSTANCE)
                    .map(screen -> TuplesKt.to(state, Optional.Companion.of(screen)));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    private static final CompletableSource onIntervalChanged(
        IntervalPickerPresenter presenter,
        Optional<Integer> interval) {
        return Completable.fromCallable(() -> {
            class IntervalUpdate extends Lambda<IntervalState> implements Function1<IntervalState, IntervalState> {
                IntervalUpdate() {
                    super(1);
                }

                @Override
                public final IntervalState invoke(IntervalState it) {
                    Integer value = interval.getNullableValue();
                    // A null value, from an empty field or non-numeric text, is stored as 0. The
                    // default mask 2 keeps the current intervalType and replaces only the count.
                    return IntervalState.copy$default(it, value == null ? 0 : value.intValue(), null, 2, null);
                }
            }

            presenter.stateHolder.update(new IntervalUpdate());
            return Unit.INSTANCE;
        });
    }

    private static final CompletableSource onIntervalTypeChanged(
        IntervalPickerPresenter presenter,
        IntervalType updatedIntervalType) {
        return Completable.fromCallable(() -> {
            class IntervalTypeUpdate extends Lambda<IntervalState> implements Function1<IntervalState, IntervalState> {
                IntervalTypeUpdate() {
                    super(1);
                }

                @Override
                public final IntervalState invoke(IntervalState it) {
                    // Mask 1 makes copy ignore the 0 passed here and keep the current count, so
                    // switching units keeps the typed number and replaces only intervalType.
                    return IntervalState.copy$default(
                        it,
                        0,
                        updatedIntervalType,
                        1,
                        null);
                }
            }

            presenter.stateHolder.update(new IntervalTypeUpdate());
            return Unit.INSTANCE;
        });
    }

    // Accessors used by the back-click handler.
    public static final ReminderAnalytics getReminderAnalytics(IntervalPickerPresenter presenter) {
        return presenter.reminderAnalytics;
    }

    public static final Router getRouter(IntervalPickerPresenter presenter) {
        return presenter.router;
    }

    public static final IntervalPickerView getView(IntervalPickerPresenter presenter) {
        return presenter.view;
    }

    /**
     * Gives the millisecond length of one unit. The largest, a week at 604,800,000, still fits in
     * an int.
     */
    private final int unitToMillis(IntervalType intervalType) {
        int millis;
        switch (intervalType) {
            case MINUTE:
                millis = 60000;
                break;
            case HOUR:
                millis = 3600000;
                break;
            case DAY:
                millis = 86400000;
                break;
            case WEEK:
                millis = 604800000;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return millis;
    }

    private final long getIntervalMs(int interval, IntervalType intervalType) {
        // Both factors are widened to long before multiplying, so large products do not overflow
        // int. For example, 5 WEEK gives 3,024,000,000, which is beyond int range.
        return (long) interval * (long) unitToMillis(intervalType);
    }

    @Override
    protected void initListeners() {
        // flatMapCompletable runs renderState for every state emission. Because rendering calls
        // the widget setters, the widget must not report those writes as user edits, or each
        // render would feed back into the state.
        Completable stateChanges = this.stateHolder.observe()
            .flatMapCompletable(state -> renderState(IntervalPickerPresenter.this, state));
        Function0 emptyAction = getEmptyAction();
        Function1 errorLogger = getErrorLogger();
        // Completion and errors go to the base component's shared empty action and error logger,
        // and the subscription is kept through addDisposable.
        final Disposable disposable = stateChanges.subscribe(() -> emptyAction.invoke(), throwable -> errorLogger.invoke(throwable));
        addDisposable(disposable);
    }

    @Override
    protected void initData() {
        this.toolbarView.setNavigationIcon(new ResourceImage(R.drawable.ic_back));
        this.toolbarView.setTitle(new TextLocalisedClause(R.string.interval_picker_title));
        // The toolbar arrow and the view's own back button are merged so both reach the same
        // handler.
        Observable<Unit> backClicks = Observable.merge(
                this.toolbarView.observeBackButtonClicks(),
                this.view.observeBackButtonClicks());

        // Leaves the screen without a result.
        final class BackClickHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
            BackClickHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Unit unit) {
                onBackClicked(unit);
                return Unit.INSTANCE;
            }

            /**
             * Tracks the back event, hides the keyboard and exits without setting any result,
             * unlike saveResult, which sets one before navigating.
             */
            public final void onBackClicked(Unit unit) {
                getReminderAnalytics(IntervalPickerPresenter.this).trackPickIntervalBack();
                getView(IntervalPickerPresenter.this).hideKeyboard();
                getRouter(IntervalPickerPresenter.this).exit();
            }
        }

        Function1<Unit, Unit> backClickHandler = new BackClickHandler();
        Function1 backErrorLogger = getErrorLogger();
        Function0 backEmptyAction = getEmptyAction();
        final Disposable backClicksDisposable = backClicks.subscribe(
            backClickHandler::invoke,
            throwable -> backErrorLogger.invoke(throwable),
            () -> backEmptyAction.invoke());
        addDisposable(backClicksDisposable);

        // Each text edit emits an Optional count that onIntervalChanged writes into state, after
        // which the render subscription pushes it back to the widget.
        Completable intervalChanges = this.intervalPickerWidget.observeIntervalChanges()
            .flatMapCompletable(interval -> onIntervalChanged(this, interval));
        Function0 intervalEmptyAction = getEmptyAction();
        Function1 intervalErrorLogger = getErrorLogger();
        final Disposable intervalDisposable = intervalChanges.subscribe(
            () -> intervalEmptyAction.invoke(),
            throwable -> intervalErrorLogger.invoke(throwable));
        addDisposable(intervalDisposable);

        // Each unit selection goes through onIntervalTypeChanged, which keeps the typed count and
        // swaps only the unit.
        Completable intervalTypeChanges = this.intervalPickerWidget.observeIntervalTypeChanges()
            .flatMapCompletable(updatedIntervalType -> onIntervalTypeChanged(this, updatedIntervalType));
        Function0 intervalTypeEmptyAction = getEmptyAction();
        Function1 intervalTypeErrorLogger = getErrorLogger();
        final Disposable intervalTypeDisposable = intervalTypeChanges.subscribe(
            () -> intervalTypeEmptyAction.invoke(),
            throwable -> intervalTypeErrorLogger.invoke(throwable));
        addDisposable(intervalTypeDisposable);

        this.actionButtonView.setText(new TextLocalisedClause(R.string.interval_picker_button));
        // For each click, the chain takes a state snapshot, then the target screen for that state,
        // then stores the result and navigates, in that order.
        Completable actionClicks = this.actionButtonView.observeClicks()
            .flatMapSingle(it -> observeStateOnce(this, it))
            .flatMapSingle(state -> selectScreen(this, state))
            .flatMapCompletable(data -> saveResult(this, data));
        Function0 actionEmptyAction = getEmptyAction();
        Function1 actionErrorLogger = getErrorLogger();
        final Disposable actionDisposable = actionClicks.subscribe(
            () -> actionEmptyAction.invoke(),
            throwable -> actionErrorLogger.invoke(throwable));
        addDisposable(actionDisposable);
        // The keyboard is shown after all wiring is done, and both exit paths hide it again before
        // navigating.
        this.view.showKeyboard();
    }

    @Override
    protected void initViews() {
        // Existing reminder data supplies the starting interval, e.g. 5,400,000 ms gives 90
        // minutes, which is not a whole hour, so (90, MINUTE). With no data or no stored interval
        // the picker starts at 0 HOUR, an empty field with the button disabled.
        Long intervalMs = null;
        ReminderParams.ReminderData reminderData = this.arguments.getReminderParams()
            .getReminderData();
        if (reminderData != null) {
            intervalMs = reminderData.getIntervalMs();
        }
        Pair<Integer, IntervalType> initialInterval = intervalMs != null ? IntervalConverter.toInterval(intervalMs.longValue())
            : TuplesKt.to(0, IntervalType.HOUR);
        final int interval = initialInterval.component1().intValue();
        final IntervalType intervalType = initialInterval.component2();
        // setInitialState receives a provider function that builds the state, not a finished
        // IntervalState.
        this.stateHolder.setInitialState(
            new IntervalStateProvider(interval, intervalType));
    }
}
