package app.ui.base;

import android.os.Bundle;

import o9.m_2;

import sa.a_2;
import sa.l_2;

/**
 * State values are written with Bundle.putParcelable, so they must be Parcelable.
 */
public interface StateHolder<State extends EditorView> {


    /**
     * applies the block to the current state, if there is one, and publishes the result
     */
    void updateState(l_2<? super State, ? extends State> block);


    /**
     *
     *    State is updated only if the state is empty("isn't initialized")
     */
    void setInitialState(a_2<? extends State> block);


    /**
     * In BehaviorStateHolder, a bundle without a saved state leaves the current state as it is.
     */
    void restoreState(Bundle bundle);

    m_2<State> getStateObservable();


    /**
     *
     *
     *    Saves the last value of the state subject into the bundle
     */
    void saveState(Bundle bundle);
}
