package app.dashboard;

import app.mvp.MvpPresenter;

public interface DashboardPresenter extends MvpPresenter<DashboardView> {

    /**
     * The section is one of the DashboardSection singletons, NewNoteSection or SettingsSection.
     */
    void show(DashboardSection section);
}
