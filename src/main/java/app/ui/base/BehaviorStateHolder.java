/*
 * Holds a screen state in a BehaviorSubject, so observers get the latest state on subscribe and
 * every later one. update and setInitialState read and write the subject under the holder's lock;
 * restoreState and saveState move the value to and from a bundle under the key STATE_KEY.
 */
package app.ui.base;

import android.os.Bundle;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the latest state in a subject and saves it to and restores it from a bundle
 */
public final class BehaviorStateHolder<State extends ViewState> implements StateHolder<State> {

    private static final StateHolderCompanion companion = new StateHolderCompanion(null);

    private final BehaviorSubject<State> stateSubject = BehaviorSubject.create();


    /**
     * Does nothing while the subject holds no state, so setInitialState or restoreState must run
     * first; the lock keeps two updates from both reading the same old value.
     */
    @Override public void update(final Function1<? super State, ? extends State> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        synchronized ( this ) {
            State currentState = stateSubject.getValue();
            if ( currentState != null ) {
                final State newState = block.invoke( currentState );
                stateSubject.onNext( newState );
            }
        }
    }

    /**
     * Skips the block when a value exists, so a state put in by restoreState is kept rather than
     * replaced.
     */
    @Override public void setInitialState(final Function0<? extends State> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        synchronized ( this ) {
            if ( !stateSubject.hasValue() ) {
                stateSubject.onNext( block.invoke() );
            }
        }
    }

    @Override public void restoreState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        final State restoredState = bundle.getParcelable( "STATE_KEY" );
        if ( restoredState != null ) {
            stateSubject.onNext( restoredState );
        } else { Logger.debug( "bundle has no value by STATE_KEY" ); }
    }

    @Override public Observable<State> observe() {
        return stateSubject;
    }

    /**
     * With no state yet the bundle is left unchanged and only a debug line is logged.
     */
    @Override public void saveState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if ( stateSubject.hasValue() ) {
            bundle.putParcelable( "STATE_KEY", stateSubject.getValue() );
        } else { Logger.debug( "State subject has no value" ); }
    }

    private static final class StateHolderCompanion {
        private StateHolderCompanion() {}

        public StateHolderCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
