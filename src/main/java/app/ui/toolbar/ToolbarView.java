package app.ui.toolbar;

import io.reactivex.Observable;
import kotlin.Unit;
import richtext.ActionIcon;
import richtext.Clause;

/**
 * A screen's toolbar as its presenter sees it.
 */
public interface ToolbarView {

    void setNavigationIcon(ActionIcon icon);

    void setTitle(Clause title);

    /**
     * Emits on each click of the navigation icon.
     */
    Observable<Unit> observeBackButtonClicks();
}
