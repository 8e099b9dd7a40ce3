package app.ui.base;

import android.os.Bundle;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * State values are written with Bundle.putParcelable, so they must be Parcelable.
 */
public interface StateHolder<State extends ViewState> {


    /**
     * applies the block to the current state, if there is one, and publishes the result
     */
    void update(Function1<? super State, ? extends State> block);


    /**
     *
     *    State is updated only if the state is empty("isn't initialized")
     */
    void setInitialState(Function0<? extends State> block);


    /**
     * In BehaviorStateHolder, a bundle without a saved state leaves the current state as it is.
     */
    void restoreState(Bundle bundle);

    Observable<State> observe();


    /**
     *
     *
     *    Saves the last value of the state subject into the bundle
     */
    void saveState(Bundle bundle);
}
