/*
 * Builds one editor screen's presenter and state holder from the screen's views, its params and
 * the app-level providers it is given. Factory.create null-checks the arguments and the
 * constructor wires them into providers. Fixed values go through InstanceFactory, and app services
 * go through lambdas that read their provider later. The presenter and state holder are both
 * wrapped in DoubleCheck, and the presenter is handed the same state holder provider that
 * getStateHolder reads from.
 */
package app.noteeditor.di;

import android.content.Context;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsProvider;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.billing.api.BillingProvider;
import app.editor.api.EditorParams;
import app.navigation.api.NavigationProvider;
import app.noteeditor.EditorAnalyticsFactory;
import app.noteeditor.EditorContract;
import app.noteeditor.EditorPresenter;
import app.noteeditor.EditorState;
import app.noteeditor.EditorView;
import app.noteeditor.NoteEditPresenterFactory;
import app.notes.api.NoteStoreModule;
import app.ui.base.StateHolder;
import app.ui.base.StateHolderProvider;
import app.ui.di.ScreenComponent;
import components.RepositoryComponent;
import di.support.DoubleCheck;
import di.support.InstanceFactory;
import di.support.Preconditions;
import javax.inject.Provider;
import resources.ResourceProvider;
import ui.views.ToolbarView;

/**
 * Wires one editor screen: the presenter and the state holder it shares with the fragment.
 */
public final class DaggerNoteEditorComponent implements ScreenComponent<EditorContract, EditorState> {

    private final Provider<StateHolder<EditorState>> stateHolderProvider;
    private final Provider<EditorPresenter> presenterProvider;

    /**
     * Takes every factory argument except the environment, which Factory.create drops.
     */
    private DaggerNoteEditorComponent(Context context, EditorView view, ToolbarView toolbarView,
            EditorParams params, NavigationProvider navigationProvider,
            AnalyticsProvider analyticsProvider, RepositoryComponent repositoryComponent,
            NoteStoreModule noteStoreModule, BillingProvider billingProvider,
            ReminderDependencies reminderDependencies) {
        // Colour ids resolve through the context passed in, so the colours follow that context's
        // theme.
        ResourceProvider resourceProvider = colorRes -> ContextCompat.getColor(context, colorRes);
        // This one provider backs getStateHolder and is also passed to the presenter factory
        // below, so the fragment and the presenter read from the same source.
        this.stateHolderProvider = DoubleCheck.provider(StateHolderProvider.<EditorState>getInstance());
        // Each getter such as getRouter or getNoteStore runs only when its lambda is asked for a
        // value, never while this constructor runs, so the providers need not be ready yet.
        this.presenterProvider = DoubleCheck.provider(NoteEditPresenterFactory.create(
                InstanceFactory.create(view),
                InstanceFactory.create(toolbarView),
                InstanceFactory.create(params),
                () -> Preconditions.checkComponentNotNull(navigationProvider.getRouter()),
                () -> Preconditions.checkComponentNotNull(reminderDependencies.getReminderScheduler()),
                stateHolderProvider,
                EditorAnalyticsFactory.create(
                        () -> Preconditions.checkComponentNotNull(analyticsProvider.getAnalytics())),
                () -> Preconditions.checkComponentNotNull(noteStoreModule.getNoteStore()),
                () -> Preconditions.checkComponentNotNull(repositoryComponent.getRepository()),
                InstanceFactory.create(resourceProvider),
                () -> Preconditions.checkComponentNotNull(billingProvider.getBillingCallbacks())));
    }

    /**
     * Callers build a component with factory().create(...), since the constructor is private.
     */
    public static Factory factory() {
        return new Factory();
    }

    @Override
    public EditorContract getPresenter() {
        // The presenter comes through the DoubleCheck-wrapped provider and is returned as its
        // EditorContract interface.
        return presenterProvider.get();
    }

    @Override
    public StateHolder<EditorState> getStateHolder() {
        return stateHolderProvider.get();
    }

    public static final class Factory {

        /**
         * Private, so the only way to get a Factory is factory().
         */
        private Factory() {
        }

        /**
         * The environment is taken with the other registry entries; nothing in the editor reads it.
         */
        public DaggerNoteEditorComponent create(Context context, EditorView view,
                ToolbarView toolbarView, EditorParams params,
                NavigationProvider navigationProvider, AppEnvironment environment,
                AnalyticsProvider analyticsProvider, RepositoryComponent repositoryComponent,
                NoteStoreModule noteStoreModule, BillingProvider billingProvider,
                ReminderDependencies reminderDependencies) {
            // Nine arguments pass through checkNotNull on their way in. The environment is neither
            // checked nor passed on.
            return new DaggerNoteEditorComponent(Preconditions.checkNotNull(context),
                    Preconditions.checkNotNull(view), Preconditions.checkNotNull(toolbarView),
                    Preconditions.checkNotNull(params), Preconditions.checkNotNull(navigationProvider),
                    Preconditions.checkNotNull(analyticsProvider),
                    Preconditions.checkNotNull(repositoryComponent),
                    Preconditions.checkNotNull(noteStoreModule), Preconditions.checkNotNull(billingProvider),
                    Preconditions.checkNotNull(reminderDependencies));
        }
    }
}
