/*
 * View contract for the rate dialog: show it with three callbacks, close it, and open a URL.
 */
package home;

import app.mvp.MvpView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface HomeView extends MvpView {

	void closeRateDialog();

	void showRateDialog(Function0<Unit> onRateClick, Function0<Unit> onLaterClick, Function0<Unit> onNoThanksClick);

	void showRatingUrl(String url);
}
