package ui.views;

import io.reactivex.Observable;

import kotlin.Unit;

import richtext.Clause;
import richtext.ResourceImage;

/**
 * A screen's toolbar: navigation icon, title, and the clicks on the navigation icon.
 */
public interface ToolbarView {

    void setNavigationIcon(ResourceImage icon);

    void setTitle(Clause title);

    Observable<Unit> observeBackButtonClicks();
}
