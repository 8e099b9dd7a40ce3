/*
 * Contract the dashboard presenter uses to drive the screen. The view exposes reminder results,
 * note clicks and swipe actions as RxJava Observables, and it receives item lists with a
 * precomputed DiffUtil result plus one-off DashboardAction commands.
 */
package app.dashboard;

import androidx.recyclerview.widget.DiffUtil;

import app.alarm.scheduling.ReminderDataResult;
import app.mvp.MvpView;
import app.runner.Optional;
import app.ui.list.ListItem;

import kotlin.Pair;

import io.reactivex.Observable;

import swipe.action.SwipeActionViewData;

import ui.list.delegates.NoteDelegate;

import java.util.List;

public interface DashboardView extends MvpView {

    Observable<Optional<ReminderDataResult>> observeReminderResults();

    Observable<NoteDelegate.NoteViewData> observeNoteClicks();

    void showItems(List<? extends ListItem> items, DiffUtil.DiffResult diffResult);

    Observable<Pair<SwipeActionViewData, NoteDelegate.NoteViewData>> observeSwipeActions();

    void handleAction(DashboardAction action);
}
