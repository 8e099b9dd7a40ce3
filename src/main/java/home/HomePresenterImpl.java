/*
 * Presenter for the home screen that drives the rate-app dialog and watches billing readiness. On
 * attachView it checks whether to show the dialog, counts a launch, and subscribes to
 * billingInteractor.observeReady, storing the subscription through addDisposable. The dialog
 * receives three function-reference objects. Each one routes through a static invoke method to
 * handleRate, handleLater or handleNoThanks. All three handlers log their result to HomeAnalytics
 * with the pro flag false. Each then closes the dialog on an attached view, and Rate also opens
 * the store URL.
 */
package home;

import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.mvp.BasePresenter;
import app.rx.SchedulersKt;
import app.ui.selection.RatePrompt;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class HomePresenterImpl extends BasePresenter<HomeView> implements HomePresenter {
	private final BillingCallbacks billingRepository;
	private final BillingState billingInteractor;
	private final HomeAnalytics homeAnalytics;
	private final RatePrompt ratePrompt;

	public HomePresenterImpl(BillingCallbacks billingRepository, BillingState billingInteractor, HomeAnalytics homeAnalytics, RatePrompt ratePrompt) {
		Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
		Intrinsics.checkNotNullParameter(billingInteractor, "billingInteractor");
		Intrinsics.checkNotNullParameter(homeAnalytics, "homeAnalytics");
		Intrinsics.checkNotNullParameter(ratePrompt, "ratePrompt");
		this.billingRepository = billingRepository;
		this.billingInteractor = billingInteractor;
		this.homeAnalytics = homeAnalytics;
		this.ratePrompt = ratePrompt;
	}

	/**
	 * The dialog appears only when the rate prompt is due and a view is attached. Otherwise
	 * nothing happens.
	 */
	private final void showRateDialogIfNeeded() {
		if (this.ratePrompt.shouldPrompt()) {
			HomeView homeView = getView();
			if (homeView != null) {
				homeView.showRateDialog(new RateAction(this), new LaterAction(this), new NoThanksAction(this));
			}
		}
	}

	/**
	 * Later never calls stopPrompting: it only logs the result and closes the dialog.
	 */
	private final void handleLater() {
		this.homeAnalytics.logRateDialogResult(RateDialogResult.LATER, false);
		HomeView view = getView();
		if (view != null) {
			view.closeRateDialog();
		}
	}

	/**
	 * Unlike Later, this calls stopPrompting before the dialog closes.
	 */
	private final void handleNoThanks() {
		this.homeAnalytics.logRateDialogResult(RateDialogResult.DECLINE, false);
		this.ratePrompt.stopPrompting();
		HomeView view = getView();
		if (view != null) {
			view.closeRateDialog();
		}
	}

	/**
	 * The URL is read after stopPrompting, so the prompt is already stopped when the store page opens.
	 * Each view access checks for a detached view.
	 */
	private final void handleRate() {
		this.homeAnalytics.logRateDialogResult(RateDialogResult.RATE, false);
		this.ratePrompt.stopPrompting();
		HomeView view = getView();
		if (view != null) {
			view.closeRateDialog();
		}
		HomeView viewForUrl = getView();
		if (viewForUrl != null) {
			viewForUrl.showRatingUrl(this.ratePrompt.getPlayStoreUrl());
		}
	}

	/**
	 * Static bridges called by the function-reference classes below; each one runs the matching
	 * private handler on the given presenter.
	 */
	public static final void invokeLater(HomePresenterImpl presenter) {
		presenter.handleLater();
	}

	public static final void invokeNoThanks(HomePresenterImpl presenter) {
		presenter.handleNoThanks();
	}

	public static final void invokeRate(HomePresenterImpl presenter) {
		presenter.handleRate();
	}

	@Override
	public void attachView(final HomeView view) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.attachView(view);
		// Must run before countLaunch, because the dialog check reads the launch count that the
		// next line raises.
		showRateDialogIfNeeded();
		this.ratePrompt.countLaunch();
		// Read once at attach time and captured by the lambda, so the comparison uses this
		// snapshot and not the connection state at emission time.
		final boolean isConnected = this.billingRepository.isConnected();
		Single ioToMainSingle = SchedulersKt.ioToMainSingle(this.billingInteractor.observeReady());
		// Logs when the PRO state differs from the one seen when the view was attached
		Function1 onProState = hasPro -> {
			// Example: isConnected is true and the stream emits false, so the values differ and
			// the message is logged; true and true logs nothing.
			if (isConnected != (Boolean) hasPro) {
				Timber.d("The application has purchased PRO version, recreate Dashboard!");
			}
			return Unit.INSTANCE;
		};
		Function1 errorHandler = getDefaultErrorHandler();
		// Supplying an error consumer keeps failures away from RxJava's global error handler; they
		// go to the presenter's default handler instead.
		Disposable disposable = ioToMainSingle.subscribe(onProState::invoke, error -> errorHandler.invoke(error));
		Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
		// Hands the subscription to the base presenter so it is tracked with its other
		// disposables.
		addDisposable(disposable);
	}

	/**
	 * Function0 passed to showRateDialog for the Rate click. The name and signature strings given
	 * to super are not used for dispatch; invokeTarget casts the receiver back to the presenter
	 * and calls invokeRate.
	 */
	final class RateAction extends FunctionReferenceImpl implements Function0 {
		RateAction(HomePresenterImpl presenter) {
			super(0, presenter, HomePresenterImpl.class, "onRate", "onRate()V", 0);
		}

		@Override
		public Object invoke() {
			invokeTarget();
			return Unit.INSTANCE;
		}

		public final void invokeTarget() {
			HomePresenterImpl.invokeRate((HomePresenterImpl) this.receiver);
		}
	}

	/**
	 * Same pattern as RateAction, bound to invokeLater for the Later click.
	 */
	final class LaterAction extends FunctionReferenceImpl implements Function0 {
		LaterAction(HomePresenterImpl presenter) {
			super(0, presenter, HomePresenterImpl.class, "onLater", "onLater()V", 0);
		}

		@Override
		public Object invoke() {
			invokeTarget();
			return Unit.INSTANCE;
		}

		public final void invokeTarget() {
			HomePresenterImpl.invokeLater((HomePresenterImpl) this.receiver);
		}
	}

	/**
	 * Same pattern as RateAction, bound to invokeNoThanks for the No thanks click.
	 */
	final class NoThanksAction extends FunctionReferenceImpl implements Function0 {
		NoThanksAction(HomePresenterImpl presenter) {
			super(0, presenter, HomePresenterImpl.class, "onNoThanks", "onNoThanks()V", 0);
		}

		@Override
		public Object invoke() {
			invokeTarget();
			return Unit.INSTANCE;
		}

		public final void invokeTarget() {
			HomePresenterImpl.invokeNoThanks((HomePresenterImpl) this.receiver);
		}
	}
}
