/*
 * Adapts an AppCompat Toolbar to ToolbarView. Navigation clicks become Unit events on a subject.
 * The icon and title come from a resource image and a Clause, resolved against the toolbar's
 * context.
 */
package ui.views;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.ColorUtilsKt;
import richtext.ResourceImage;

/**
 * ToolbarView over an AppCompat Toolbar.
 */
public final class AndroidToolbarView implements ToolbarView {
    private final Toolbar toolbar;
    private final PublishSubject<Unit> backClicks = PublishSubject.create();

    public AndroidToolbarView(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Each tap on the navigation icon emits one Unit; a subscriber added later misses earlier
        // taps.
        toolbar.setNavigationOnClickListener(v -> backClicks.onNext(Unit.INSTANCE));
    }

    @Override
    public void setNavigationIcon(ResourceImage icon) {
        toolbar.setNavigationIcon(icon.getDrawableRes());
        // Tints only when the icon carries a tint and the toolbar actually holds a drawable after
        // the id was set.
        if (icon.getColorTint() != null && toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(ColorUtilsKt.resolveColorInt(icon.getColorTint(), toolbar.getContext()));
        }
    }

    @Override
    public void setTitle(Clause title) {
        toolbar.setTitle(ClauseTextKt.toText(title, toolbar.getContext()));
    }

    @Override
    public Observable<Unit> observeBackButtonClicks() {
        return backClicks;
    }
}
