/*
 * Base fragment that inflates a view binding, builds a screen's components from it and drives them
 * through the fragment lifecycle. onCreateView creates the binding and components and restores
 * state, onViewCreated runs the presenter setup and then the subclass view hooks, and onStart and
 * onStop are forwarded to the presenter. onDestroyView saves state into a kept bundle, disposes
 * the presenter and drops binding and components. The kept bundle carries state across a view
 * being destroyed and recreated while the fragment lives on, and onSaveInstanceState writes it out
 * when no view exists.
 */
package app.ui.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import logging.Logger;
import app.ui.di.ScreenComponent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment implements BackPressAware, BackPressListener{

    public final static BaseBindingFragment.FragmentCompanion companion = new BaseBindingFragment.FragmentCompanion(null);

    private ScreenComponent<?, ?> components;
    private Bundle savedState;
    private B binding; // mutable to turn to null when view is destroyed

    /**  Backpress events aggregated from {@link #onBackPressed()}. */
    private final PublishSubject<Unit> backButtonSubject = PublishSubject.create();

    /**
     * Null whenever components is null, that is before onCreateView and after onDestroyView, so
     * the lifecycle forwards below then do nothing.
     */
    private ComponentLifecycle getComponentLifecycle() {
        return components == null ? null : components.getPresenter();
    }

    private StateHolder<?> getStateHolder() {
        return components == null ? null : components.getStateHolder();
    }

    /**
     * Only valid between onCreateView and onDestroyView; outside that window binding is null and
     * the not-null check throws.
     */
    protected final B requireBinding() {
        Intrinsics.checkNotNull( binding );
        return binding;
    }

    public static final class FragmentCompanion {
        private FragmentCompanion() {}

        public FragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    abstract protected void initViews();


    protected abstract ScreenComponent<?, ?> createComponents(B binding);



    protected void onAfterViews() { }

    /**
     * Reuses the existing arguments bundle when there is one, so other keys already on it are
     * kept; a second call replaces the value under the same key.
     */
    protected final <T extends Parcelable> void putArgument(T arguments) {
        Intrinsics.checkNotNullParameter( arguments, "arguments" );

        Bundle bundle = this.getArguments();
        if ( bundle == null ) {
            bundle = new Bundle();
        }
        bundle.putParcelable( "bundle_key_arguments", arguments );

        setArguments( bundle );
    }

    /**
     * Throws IllegalStateException both when the fragment has no arguments and when nothing is
     * stored under the key; the cast to T is not checked here.
     */
    protected final <T extends Parcelable> T readArgument() {
        final Bundle bundle = this.getArguments();
        T argument = bundle == null ? null : (T) bundle.getParcelable( "bundle_key_arguments" );
        if ( argument != null ) {
            return argument;
        } else { throw new IllegalStateException( "Cannot retrieve arguments" ); }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        Logger.debug(this + " Lifecycle, onCreate");
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter( inflater, "inflater" );
        Logger.debug(this + " Lifecycle, onCreateView");

        this.binding = createBinding( inflater );
        // Components are built from the fresh binding, so the state holder exists only from here
        // on and the restores below must come after this line.
        this.components = createComponents( this.binding );
        final View root = this.binding.getRoot();

        if ( savedInstanceState != null ) {
            final StateHolder<?> holder = getStateHolder();
            if ( holder != null) {
                holder.restoreState( savedInstanceState );
            }        }
        // Applied after the saved-instance bundle, so state kept from an earlier onDestroyView
        // wins when both exist.
        Bundle keptState = this.savedState;
        if ( keptState != null ) {
            final StateHolder<?> holder = this.getStateHolder();
            if ( holder != null ) {
                holder.restoreState( keptState );
            }        }
        // Cleared so the same kept state is not restored again on a later view creation.
        this.savedState = null;

        return root;
    }

    @Override public void onDestroy() {
        Logger.debug(this + " Lifecycle, onDestroy");

        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(this + " Lifecycle, onDestroyView");


        // State is saved before components is nulled, because the holder is only reachable through
        // components; the new bundle replaces any earlier one.
        this.savedState = new Bundle();
        final StateHolder<?> holder = this.getStateHolder();
        if ( holder != null ) {
            holder.saveState( this.savedState );
        }
        final ComponentLifecycle lifecycle = this.getComponentLifecycle();
        if ( lifecycle != null ) {
            lifecycle.dispose();
        }
        // From here until the next onCreateView, binding and components are null and the lifecycle
        // forwards are skipped.
        this.components = null;

        this.binding = null;

    }

    /**
     * Emits an event each time {@link #onBackPressed()} is called.
     */
    @Override public Observable<Unit> observeBackButtonClicks() {
        return this.backButtonSubject;
    }

    @Override public void onDetach() {
        Logger.debug(this + " Lifecycle, onDetach");
        super.onDetach();

    }
    @Override public void onPause() {
        super.onPause();
        Logger.debug(this + " Lifecycle, onPause");


    }
    /**
     * Emits a back press event to {@link #observeBackButtonClicks()} subscribers and returns true.
     */
    @Override public boolean onBackPressed() {
        // A PublishSubject only delivers to current subscribers, so a press with none subscribed
        // is dropped; true is returned either way.
        this.backButtonSubject.onNext( Unit.INSTANCE );
        return true;
    }


    @Override public void onResume() {
        super.onResume();
        Logger.debug(this + " Lifecycle, onResume");

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        Intrinsics.checkNotNullParameter( outState, "outState" );
        Logger.debug(this + " Lifecycle, onSaveInstanceState");

        super.onSaveInstanceState( outState );

        // The holder is null while there is no view; the state kept from onDestroyView is written
        // instead.
        final StateHolder<?> holder = this.getStateHolder();
        if ( holder != null ) {
            holder.saveState( outState );
        } else if ( this.savedState != null ) {
            outState.putAll( this.savedState );
        }
    }

    @Override public void onStart() {
        super.onStart();
        Logger.debug(this + " Lifecycle, onStart");

        final ComponentLifecycle lifecycle = this.getComponentLifecycle();
        if ( lifecycle != null ) {
            lifecycle.onStart();
        }
    }


        @Override public void onStop () {
            super.onStop();
            Logger.debug(this + " Lifecycle, onStop");

            final ComponentLifecycle lifecycle = this.getComponentLifecycle();
            if ( lifecycle != null ) {
                lifecycle.onStop();
            }
        }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter( view, "view" );
        super.onViewCreated( view, savedInstanceState );
        Logger.debug(this + " Lifecycle, onViewCreated");


        // The presenter's setup runs before the subclass's initViews and onAfterViews, which run
        // in that order.
        final ComponentLifecycle lifecycle = this.getComponentLifecycle();
        if ( lifecycle != null ) {
            lifecycle.setup();
        }


        this.initViews();
        this.onAfterViews();
    }

    protected abstract B createBinding(final LayoutInflater inflater);
}
