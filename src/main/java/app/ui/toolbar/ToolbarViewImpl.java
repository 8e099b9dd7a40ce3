package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import richtext.ActionIcon;
import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.ResourceImage;

/**
 * ToolbarView over an AppCompat Toolbar.
 */
public final class ToolbarViewImpl implements ToolbarView {

    private final Toolbar toolbar;
    private final PublishSubject<Unit> navigationClicks = PublishSubject.create();

    public ToolbarViewImpl(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(v -> navigationClicks.onNext(Unit.INSTANCE));
    }

    @Override
    public void setNavigationIcon(ActionIcon icon) {
        if (icon instanceof ResourceImage) {
            toolbar.setNavigationIcon(((ResourceImage) icon).getDrawableRes());
        }
    }

    @Override
    public void setTitle(Clause title) {
        toolbar.setTitle(ClauseTextKt.toText(title, toolbar.getContext()));
    }

    @Override
    public Observable<Unit> observeBackButtonClicks() {
        return navigationClicks;
    }
}
