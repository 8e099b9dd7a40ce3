package app.reminder.date;

import app.alarm.api.DateHelper;
import app.alarm.scheduling.ReminderParams;
import app.reminder2.IntervalPickerIds;
import app.reminder2.ReminderScreens;
import app.reminder2.TimePickerIds;
import app.reminders.ReminderAnalytics;
import app.ui.base.BaseLifecycleComponent;
import app.ui.base.StateHolder;

import java.util.Date;

import core.util.q_2;

import o9.m_2;

import app.navigation.cicerone.f_2;

import app.collections.k_2;
import app.collections.l_2;

import richtext.ResourceImage;
import richtext.TextLocalisedClause;

import widgets.ActionButtonView;
import widgets.CalendarWidget;
import widgets.ToolbarView;

/**
 * Date-picking step: keeps the selected date in a state holder, keeps the calendar widget in sync
 * with it, and passes the chosen date on to the time picker screen.
 */
public final class CalendarPresenter extends BaseLifecycleComponent implements ReminderScreen {
    private final CalendarScreen screen;
    private final ToolbarView toolbarView;
    private final CalendarWidget calendarView;
    private final ActionButtonView actionButtonView;
    private final ReminderArguments arguments;
    private final f_2 router;
    private final ReminderScreens internalReminderStarter;
    private final StateHolder<DateState> stateHandler;
    private final DateHelper dateTimeUtils;
    private final ReminderAnalytics reminderAnalyticsInteractor;

    public CalendarPresenter(CalendarScreen view, ToolbarView toolbarView, CalendarWidget calendarView, ActionButtonView actionButtonView,
                             ReminderArguments arguments, f_2 router, ReminderScreens internalReminderStarter,
                             StateHolder<DateState> stateHandler, DateHelper dateTimeUtils, ReminderAnalytics reminderAnalyticsInteractor) {
        super();
        k_2.e(view, "view");
        k_2.e(toolbarView, "toolbarView");
        k_2.e(calendarView, "calendarView");
        k_2.e(actionButtonView, "actionButtonView");
        k_2.e(arguments, "arguments");
        k_2.e(router, "router");
        k_2.e(internalReminderStarter, "internalReminderStarter");
        k_2.e(stateHandler, "stateHandler");
        k_2.e(dateTimeUtils, "dateTimeUtils");
        k_2.e(reminderAnalyticsInteractor, "reminderAnalyticsInteractor");
        this.screen = view;
        this.toolbarView = toolbarView;
        this.calendarView = calendarView;
        this.actionButtonView = actionButtonView;
        this.arguments = arguments;
        this.router = router;
        this.internalReminderStarter = internalReminderStarter;
        this.stateHandler = stateHandler;
        this.dateTimeUtils = dateTimeUtils;
        this.reminderAnalyticsInteractor = reminderAnalyticsInteractor;
    }

    @Override
    protected void initListeners() {
        // Mirrors every state change onto the calendar widget
        o9.b_2 stateChanges = this.stateHandler.observe().n(state -> o9.b_2.g(() -> {
            CalendarPresenter.this.calendarView.setDate(new Date(state.getSelectedDate()));
            return q_2.a;
        }));
        k_2.d(stateChanges, "stateHandler.observe()\n            .flatMapCompletable { state ->\n                Completable.fromCallable {\n                    calendarView.setDate(Date(state.selectedDate))\n                }\n            }");
        sa.a_2 emptyAction = BaseLifecycleComponent.emptyActionOf(this);
        sa.l_2 errorLogger = BaseLifecycleComponent.errorLoggerOf(this);
        // Errors go to the component's error logger. By Rx rules, an error also ends this
        // subscription, so the widget stops following state changes.
        p9.d_2 disposable = stateChanges.j(() -> emptyAction.a(), error -> errorLogger.e(error));
        k_2.d(disposable, "disposable");
        BaseLifecycleComponent.addDisposableTo(this, disposable);
    }

    @Override
    protected void initData() {
        ToolbarView toolbar = this.toolbarView;
        toolbar.setNavigationIcon(new ResourceImage(TimePickerIds.timePickerTitleRes, null, 2, null));
        toolbar.setTitle(new TextLocalisedClause(IntervalPickerIds.intervalPickerIconRes, null, 2, null));
        // The toolbar back arrow and the screen's own back clicks are merged, so both take the
        // same cancel path.
        m_2 backClicks = m_2.v(this.toolbarView.observeBackButtonClicks(), this.screen.observeBackButtonClicks());
        k_2.d(backClicks, "merge(\n            toolbarView.observeBackButtonClicks(),\n            view.observeBackButtonClicks(),\n        )");
        final class BackClickAction extends l_2 implements sa.l_2 {
            BackClickAction() {
                super(1);
            }

            @Override
            public Object e(Object o) {
                onBackClick((q_2) o);
                return q_2.a;
            }

            public final void onBackClick(q_2 unit) {
                // Cancel is tracked before the router call that leaves the screen.
                CalendarPresenter.this.reminderAnalyticsInteractor.trackPickDateCancel();
                CalendarPresenter.this.router.d();
            }
        }
        sa.l_2 backClickAction = new BackClickAction();
        sa.l_2 errorLogger = BaseLifecycleComponent.errorLoggerOf(this);
        sa.a_2 emptyAction = BaseLifecycleComponent.emptyActionOf(this);
        p9.d_2 disposable = backClicks.C(backClickAction::e, error -> errorLogger.e(error), () -> emptyAction.a());
        k_2.d(disposable, "disposable");
        BaseLifecycleComponent.addDisposableTo(this, disposable);
        // Each calendar pick replaces only the selected date. The listener set in initListeners
        // then pushes that state back to the widget.
        o9.b_2 dateChanges = this.calendarView.observeDateChange().n(date -> o9.b_2.g(() -> {
            final class SelectedDateUpdate extends l_2 implements sa.l_2<DateState, DateState> {
                SelectedDateUpdate() {
                    super(1);
                }

                @Override
                public final DateState e(DateState it) {
                    k_2.e(it, "it");
                    // Stored as epoch milliseconds, the same unit DateState is built from in
                    // initViews.
                    return it.withSelectedDate(date.getTime());
                }
            }
            CalendarPresenter.this.stateHandler.update(new SelectedDateUpdate());
            return q_2.a;
        }));
        k_2.d(dateChanges, "calendarView.observeDateChange()\n            .flatMapCompletable { date ->\n                Completable.fromCallable {\n                    stateHandler.update { it.copy(selectedDate = date.time) }\n                }\n            }");
        sa.a_2 dateEmptyAction = BaseLifecycleComponent.emptyActionOf(this);
        sa.l_2 dateErrorLogger = BaseLifecycleComponent.errorLoggerOf(this);
        p9.d_2 dateDisposable = dateChanges.j(() -> dateEmptyAction.a(), error -> dateErrorLogger.e(error));
        k_2.d(dateDisposable, "disposable");
        BaseLifecycleComponent.addDisposableTo(this, dateDisposable);
        ActionButtonView button = this.actionButtonView;
        button.setText(new TextLocalisedClause(IntervalPickerIds.intervalPickerTitleRes, null, 2, null));
        // Each click takes just the current state (firstOrError) instead of staying subscribed, so
        // navigation uses the date selected at click time. Any error in this chain ends the click
        // subscription, and later clicks are ignored.
        o9.b_2 buttonClicks = button.observeClicks()
                .q(unit -> CalendarPresenter.this.stateHandler.observe().k())
                .q(state -> CalendarPresenter.this.internalReminderStarter.getTimePickerScreen(CalendarPresenter.this.arguments.getReminderParams(), state.getSelectedDate()))
                .n(screen -> o9.b_2.f(() -> {
                    // Logged only after the time picker screen has been resolved, immediately
                    // before navigating.
                    CalendarPresenter.this.reminderAnalyticsInteractor.logPickDate();
                    CalendarPresenter.this.router.e(screen);
                }));
        k_2.d(buttonClicks, "observeClicks()\n                .flatMapSingle { stateHandler.observe().firstOrError() }\n                .flatMapSingle { state -> internalReminderStarter.getTimePickerScreen(arguments.reminderParams, state.selectedDate) }\n                .flatMapCompletable { screen ->\n                    Completable.fromAction {\n                        reminderAnalyticsInteractor.logPickDate()\n                        router.navigateTo(screen)\n                    }\n                }");
        sa.a_2 clickEmptyAction = BaseLifecycleComponent.emptyActionOf(this);
        sa.l_2 clickErrorLogger = BaseLifecycleComponent.errorLoggerOf(this);
        p9.d_2 clickDisposable = buttonClicks.j(() -> clickEmptyAction.a(), error -> clickErrorLogger.e(error));
        k_2.d(clickDisposable, "disposable");
        BaseLifecycleComponent.addDisposableTo(this, clickDisposable);
    }

    @Override
    protected void initViews() {
        final class InitialState extends l_2 implements sa.a_2<DateState> {
            InitialState() {
                super(0);
            }

            // Starts from the reminder's date if it has one, else from the current time
            @Override
            public final DateState a() {
                ReminderParams.ReminderData reminderData = CalendarPresenter.this.arguments.getReminderParams().getReminderData();
                // Boxed so that missing reminder data can be told apart from a stored time. Only a
                // null reminderData falls back to the clock.
                Long dateTimeMs = reminderData == null ? null : Long.valueOf(reminderData.getDateTimeMs());
                return new DateState(dateTimeMs == null
                        ? CalendarPresenter.this.dateTimeUtils.now().getTime() : dateTimeMs.longValue());
            }
        }
        // Passed as a supplier object rather than a ready DateState.
        this.stateHandler.setInitialState(new InitialState());
    }
}
