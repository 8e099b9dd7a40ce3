/*
 * Base fragment that forwards its lifecycle to a presenter: attachView in onStart, detachView in
 * onStop, onViewDestroyed in onDestroyView and destroy in onDestroy, with each callback logged.
 * The presenter field must be assigned, for example through FragmentPresenterBinder, before
 * onStart. Messages are forwarded to the host activity when it is an MvpActivity and dropped
 * otherwise.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import logging.Logger;

abstract public class MvpFragment<
        P extends MvpPresenter<? super V>,
        V extends MvpView
> extends Fragment implements MvpView {

    protected P presenter;

    public MvpFragment() {
        Logger.info(this + " Lifecycle, init");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(this + " Lifecycle, onCreate");

        // Runs before super.onCreate and before onCreateView, so setupViews cannot rely on this
        // fragment's view.
        setupViews();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.info(this + " Lifecycle, onViewCreated");

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        Logger.info(this + " Lifecycle, onStart");

        super.onStart();

        //noinspection unchecked
        presenter.attachView((V) this);
    }

    @Override
    public void onStop() {
        Logger.info(this + " Lifecycle, onStop");

        presenter.detachView();

        super.onStop();
    }

    @Override
    public void onResume() {
        Logger.info(this + " Lifecycle, onResume");

        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.info(this + " Lifecycle, onPause");

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Logger.info(this + " Lifecycle, onDestroyView");

        // Tells the presenter before the framework tears down the view.
        presenter.onViewDestroyed();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.info(this + " Lifecycle, onDestroy");

        // With BasePresenter this disposes the subscriptions permanently, so the presenter should
        // not be reused after this fragment is destroyed.
        presenter.destroy();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.info(this + " Lifecycle, onDetach");

        super.onDetach();
    }

    abstract protected void setupViews();

    @Override
    public void showMessage(final String message) {
        // Returns null when the fragment is detached or its host is not an MvpActivity; in that
        // case the message is silently dropped.
        final MvpActivity<?, ?> mvpActivity = getHostActivity();
        if (mvpActivity != null) {
            mvpActivity.showMessage(message);
        }
    }

    private MvpActivity<?, ?> getHostActivity() {
        final FragmentActivity activity = getActivity();

        return (activity instanceof MvpActivity)
                ? (MvpActivity<?, ?>) activity
                : null;
    }

    protected final P getPresenter() {
        return presenter;
    }

}
