package app.ui.base;

import android.os.Bundle;

import app.logging.Logger2;

import o9.m_2;

import sa.a_2;
import sa.l_2;

import app.collections.k_2;

/**
 * Keeps the latest state in a subject and saves it to and restores it from a bundle
 */
public final class BehaviorStateHolder<State extends EditorView> implements StateHolder<State> {

    private static final StateHolderCompanion companion = new StateHolderCompanion(null);

    private final ia.a_2<State> stateSubject = ia.a_2.H();


    @Override public void updateState(final l_2<? super State, ? extends State> block) {
        k_2.e(block, "block");
        // The read and the write share one lock, so two concurrent updates cannot both apply their
        // block to the same old state and lose one result.
        synchronized ( this ) {
            State handle = stateSubject.I();
            // Updates made before any state exists are dropped, not queued.
            if ( handle != null ) {
                final State newState = block.e( handle );
                stateSubject.d( newState );
            }
        }
    }

    @Override public void setInitialState(final a_2<? extends State> block) {
        k_2.e(block, "block");
        synchronized ( this ) {
            // This only sets a value when the subject is empty, so a state that was already
            // restored is kept.
            if ( !stateSubject.J() ) {
                stateSubject.d( block.a() );
            }
        }
    }

    @Override public void restoreState(final Bundle bundle) {
        k_2.e(bundle, "bundle");
        // saveState uses the same key; if only one side is renamed, saved state is lost.
        final State nullableState = (State) bundle.getParcelable( "STATE_KEY" );
        if ( nullableState != null ) {
            stateSubject.d( nullableState );
        } else { Logger2.debug( "bundle has no value by STATE_KEY" ); }
    }

    @Override public m_2<State> getStateObservable() {
        return stateSubject;
    }

    @Override public void saveState(final Bundle bundle) {
        k_2.e(bundle, "bundle");
        if ( stateSubject.J() ) {
            bundle.putParcelable( "STATE_KEY", stateSubject.I() );
        } else { Logger2.debug( "State subject has no value" ); }
    }

    private static final class StateHolderCompanion {
        private StateHolderCompanion() {}

        public StateHolderCompanion(ta.g_2 marker) {
            this();
        }
    }
}
