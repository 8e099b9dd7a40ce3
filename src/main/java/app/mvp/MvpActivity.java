/*
 * Base activity that ties a presenter to the visible part of the activity lifecycle. It attaches
 * the presenter with this activity as its view in onStart and detaches it in onStop. The presenter
 * field must be set, for example through ActivityPresenterBinder, before onStart runs; otherwise
 * attachView fails on null. Presenter messages appear as a long Snackbar over the content root
 * with white text. Subclasses supply initLayout and may override attachNavigator.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import logging.Logger;

abstract public class MvpActivity<
        P extends MvpPresenter<? super V>,
        V extends MvpView
> extends AppCompatActivity implements MvpView {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(this + " onCreate");

        // initLayout runs before super.onCreate, so subclass layout setup happens before the
        // framework restores saved state.
        initLayout();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Logger.debug(this + " onStart");

        super.onStart();

        //noinspection unchecked
        presenter.attachView((V) this);
    }

    /**
     * Attaches the navigator once fragments are resumed, so queued router commands run then.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs after super so fragments are already resumed when the navigator attaches.
        attachNavigator();
    }

    /**
     * Subclasses attach their navigator to the navigator holder here.
     */
    protected void attachNavigator() {
    }

    @Override
    protected void onStop() {
        Logger.debug(this + " onStop");

        // Detaches before super.onStop, so the presenter stops seeing the view while the activity
        // is still stopping.
        presenter.detachView();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(this + " onDestroy");

        super.onDestroy();
    }

    abstract protected void initLayout();

    @Override
    public void showMessage(final String message) {
        showSnackbar(message);
    }

    private void showSnackbar(final String message) {
        final Snackbar snackBar = Snackbar.make(
                findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG
        );

        final View snackBarView = snackBar.getView();

        // Looks up the Material snackbar text view so its color can be forced to white.
        final TextView snackbarText = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarText.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        snackBar.show();
    }

    protected final P getPresenter() {
        return presenter;
    }

}
