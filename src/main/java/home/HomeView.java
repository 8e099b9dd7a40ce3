package home;

import app.mvp.MvpView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface HomeView extends MvpView {

	void closeRateDialog();

	/**
	 * The callbacks arrive in the order rate, later, no thanks, as the presenter passes them.
	 */
	void showRateDialog(Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03);

	void showRatingUrl(String str);
}
