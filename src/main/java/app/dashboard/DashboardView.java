package app.dashboard;

import androidx.recyclerview.widget.f_2;

import app.alarm.scheduling.ReminderDataResult;
import app.mvp.MvpView;
import app.runner.Result;
import app.ui.list.ListItem;

import kotlin.Pair;

import o9.m_2;

import swipe.action.SwipeActionViewData;

import ui.list.delegates.NoteDelegate;

import java.util.List;

public interface DashboardView extends MvpView {

    m_2<Result<ReminderDataResult>> observeNotes();

    m_2<NoteDelegate.NoteViewData> observeHeader();

    void showItems(List<? extends ListItem> items, f_2.e_2 diffResult);

    /**
     * Each emission pairs the chosen swipe action with the note row it was built for.
     */
    m_2<Pair<SwipeActionViewData, NoteDelegate.NoteViewData>> observeItems();

    /**
     * Receives one of the DashboardAction types.
     */
    void handleAction(DashboardAction action);
}
