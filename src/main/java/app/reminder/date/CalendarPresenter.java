/*
 * Drives the date-picking screen by keeping the selected date, as epoch milliseconds, in a
 * StateHolder<DateState> that every stream reads or writes. initViews supplies a lazy initial
 * state from the reminder's own date or the current time, and initListeners pushes each state into
 * the calendar widget. initData sets the toolbar and button text and wires three inputs: back
 * clicks record a cancel and exit, calendar changes replace the stored date, and action-button
 * clicks take the current state, build the time-picker screen for it and navigate there. Each
 * subscription is registered through addDisposable.
 */
package app.reminder.date;

import app.alarm.api.DateHelper;
import app.alarm.scheduling.ReminderParams;
import app.reminder2.ReminderStrings;
import app.reminder2.ReminderScreens;
import app.reminder2.ReminderIcons;
import app.reminders.ReminderAnalytics;
import app.ui.base.BaseLifecycleComponent;
import app.ui.base.StateHolder;

import java.util.Date;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.navigation.cicerone.Router;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import richtext.ResourceImage;
import richtext.TextLocalisedClause;

import ui.views.ActionButtonView;
import ui.views.ToolbarView;

import widgets.CalendarWidget;

public final class CalendarPresenter extends BaseLifecycleComponent implements ReminderScreen {
    /**
     * Used here only as a second source of back-button events, merged with the toolbar's.
     */
    private final CalendarScreen screen;
    private final ToolbarView toolbarView;
    private final CalendarWidget calendarWidget;
    private final ActionButtonView actionButtonView;
    private final ReminderArguments arguments;
    private final Router router;
    private final ReminderScreens reminderScreens;
    /**
     * Single source of the selected date: calendar changes write to it, while the widget mirror
     * and the action-button flow both read from it.
     */
    private final StateHolder<DateState> stateHolder;
    private final DateHelper dateHelper;
    private final ReminderAnalytics reminderAnalytics;

    /**
     * Every dependency is null-checked and stored; nothing is subscribed here, since streams are
     * set up only in the init methods.
     */
    public CalendarPresenter(CalendarScreen view, ToolbarView toolbarView, CalendarWidget calendarWidget, ActionButtonView actionButtonView,
                             ReminderArguments arguments, Router router, ReminderScreens reminderScreens,
                             StateHolder<DateState> stateHolder, DateHelper dateHelper, ReminderAnalytics reminderAnalytics) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(toolbarView, "toolbarView");
        Intrinsics.checkNotNullParameter(calendarWidget, "calendarWidget");
        Intrinsics.checkNotNullParameter(actionButtonView, "actionButtonView");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(reminderScreens, "reminderScreens");
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(dateHelper, "dateHelper");
        Intrinsics.checkNotNullParameter(reminderAnalytics, "reminderAnalytics");
        this.screen = view;
        this.toolbarView = toolbarView;
        this.calendarWidget = calendarWidget;
        this.actionButtonView = actionButtonView;
        this.arguments = arguments;
        this.router = router;
        this.reminderScreens = reminderScreens;
        this.stateHolder = stateHolder;
        this.dateHelper = dateHelper;
        this.reminderAnalytics = reminderAnalytics;
    }

    @Override
    protected void initListeners() {
        // Mirrors every state change onto the calendar widget
        Completable stateChanges = this.stateHolder.observe().flatMapCompletable(state -> Completable.fromCallable(() -> {
            // If setDate throws, the inner Completable errors and, under RxJava rules, the whole
            // stream ends, so later states are no longer mirrored; the error goes to the logger
            // passed to subscribe.
            CalendarPresenter.this.calendarWidget.setDate(new Date(state.getSelectedDate()));
            return Unit.INSTANCE;
        }));
        Intrinsics.checkNotNullExpressionValue(stateChanges, "stateHolder.observe()\n            .flatMapCompletable { state ->\n                Completable.fromCallable {\n                    calendarWidget.setDate(Date(state.selectedDate))\n                }\n            }");
        Function0<Unit> emptyAction = getEmptyAction();
        Function1<Throwable, Unit> errorLogger = getErrorLogger();
        // The completion action and error logger come from getEmptyAction and getErrorLogger, and
        // the returned Disposable is registered through addDisposable.
        Disposable disposable = stateChanges.subscribe(() -> emptyAction.invoke(), error -> errorLogger.invoke(error));
        Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
        addDisposable(disposable);
    }

    @Override
    protected void initData() {
        toolbarView.setNavigationIcon(new ResourceImage(ReminderIcons.icClose));
        toolbarView.setTitle(new TextLocalisedClause(ReminderStrings.reminderTitle));
        // Toolbar navigation clicks and the screen's own back presses are merged, so both leave
        // the screen the same way: record the cancel in analytics, then exit through the router.
        Observable<Unit> backClicks = Observable.merge(this.toolbarView.observeBackButtonClicks(), this.screen.observeBackButtonClicks());
        Intrinsics.checkNotNullExpressionValue(backClicks, "merge(\n            toolbarView.observeBackButtonClicks(),\n            view.observeBackButtonClicks(),\n        )");
        // Named function object for the back-click handler; the 1 passed to Lambda is its arity.
        final class BackClickAction extends Lambda<Unit> implements Function1<Unit, Unit> {
            BackClickAction() {
                super(1);
            }

            @Override
            public Unit invoke(Unit unit) {
                onBackClick(unit);
                return Unit.INSTANCE;
            }

            public final void onBackClick(Unit unit) {
                CalendarPresenter.this.reminderAnalytics.trackPickDateCancel();
                CalendarPresenter.this.router.exit();
            }
        }
        Function1<Unit, Unit> backClickAction = new BackClickAction();
        Function1<Throwable, Unit> errorLogger = getErrorLogger();
        Function0<Unit> emptyAction = getEmptyAction();
        // Unlike the Completable subscriptions, this Observable subscription passes onNext,
        // onError and onComplete handlers, in that order.
        Disposable disposable = backClicks.subscribe(backClickAction::invoke, error -> errorLogger.invoke(error), () -> emptyAction.invoke());
        Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
        addDisposable(disposable);
        // Each date the widget reports replaces the stored state; the new state then flows back to
        // the widget through the stream set up in initListeners.
        Completable dateChanges = this.calendarWidget.observeDateChange().flatMapCompletable(date -> Completable.fromCallable(() -> {
            final class SelectedDateUpdate extends Lambda<DateState> implements Function1<DateState, DateState> {
                SelectedDateUpdate() {
                    super(1);
                }

                @Override
                public final DateState invoke(DateState it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Only the millisecond timestamp is kept; withSelectedDate builds a fresh
                    // DateState from the argument alone, so the previous value is discarded.
                    return it.withSelectedDate(date.getTime());
                }
            }
            CalendarPresenter.this.stateHolder.update(new SelectedDateUpdate());
            return Unit.INSTANCE;
        }));
        Intrinsics.checkNotNullExpressionValue(dateChanges, "calendarWidget.observeDateChange()\n            .flatMapCompletable { date ->\n                Completable.fromCallable {\n                    stateHolder.update { it.copy(selectedDate = date.time) }\n                }\n            }");
        Function0<Unit> dateEmptyAction = getEmptyAction();
        Function1<Throwable, Unit> dateErrorLogger = getErrorLogger();
        Disposable dateDisposable = dateChanges.subscribe(() -> dateEmptyAction.invoke(), error -> dateErrorLogger.invoke(error));
        Intrinsics.checkNotNullExpressionValue(dateDisposable, "disposable");
        addDisposable(dateDisposable);
        actionButtonView.setText(new TextLocalisedClause(ReminderStrings.reminderNext));
        // Each click reads one state by taking the first value stateHolder.observe() emits;
        // firstOrError fails if observe completes without emitting. timePickerScreen then builds
        // the next screen from the reminder params and that date, and only after it succeeds is
        // the pick tracked and the screen opened. An error at any step ends the stream, so later
        // clicks are not handled.
        Completable buttonClicks = actionButtonView.observeClicks()
                .flatMapSingle(unit -> CalendarPresenter.this.stateHolder.observe().firstOrError())
                .flatMapSingle(state -> CalendarPresenter.this.reminderScreens.timePickerScreen(CalendarPresenter.this.arguments.getReminderParams(), state.getSelectedDate()))
                .flatMapCompletable(screen -> Completable.fromAction(() -> {
                    CalendarPresenter.this.reminderAnalytics.trackPickDate();
                    CalendarPresenter.this.router.navigateTo(screen);
                }));
        Intrinsics.checkNotNullExpressionValue(buttonClicks, "observeClicks()\n                .flatMapSingle { stateHolder.observe().firstOrError() }\n                .flatMapSingle { state -> reminderScreens.timePickerScreen(arguments.reminderParams, state.selectedDate) }\n                .flatMapCompletable { screen ->\n                    Completable.fromAction {\n                        reminderAnalytics.trackPickDate()\n                        router.navigateTo(screen)\n                    }\n                }");
        Function0<Unit> clickEmptyAction = getEmptyAction();
        Function1<Throwable, Unit> clickErrorLogger = getErrorLogger();
        Disposable clickDisposable = buttonClicks.subscribe(() -> clickEmptyAction.invoke(), error -> clickErrorLogger.invoke(error));
        Intrinsics.checkNotNullExpressionValue(clickDisposable, "disposable");
        addDisposable(clickDisposable);
    }

    @Override
    protected void initViews() {
        // The initial state is passed as a Function0 rather than a value, so it is computed when
        // the StateHolder invokes it, not at this point.
        final class InitialState extends Lambda<DateState> implements Function0<DateState> {
            InitialState() {
                super(0);
            }

            // Starts from the reminder's date if it has one, else from the current time
            @Override
            public final DateState invoke() {
                ReminderParams.ReminderData reminderData = CalendarPresenter.this.arguments.getReminderParams().getReminderData();
                // Worked case: reminderData with dateTimeMs 5000 gives a DateState of 5000; a null
                // reminderData yields null here, and the state falls back to
                // dateHelper.now().getTime().
                Long dateTimeMs = reminderData == null ? null : Long.valueOf(reminderData.getDateTimeMs());
                return new DateState(dateTimeMs == null
                        ? CalendarPresenter.this.dateHelper.now().getTime() : dateTimeMs.longValue());
            }
        }
        this.stateHolder.setInitialState(new InitialState());
    }
}
