/*
 * Adapts a MaterialButton to ActionButtonView. Text is resolved from a Clause with the button's
 * context, the enabled state passes straight through, and each click becomes a Unit on a subject.
 */
package ui.views;

import com.google.android.material.button.MaterialButton;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import richtext.Clause;
import richtext.ClauseTextKt;

/**
 * ActionButtonView over a MaterialButton.
 */
public final class MaterialActionButtonView implements ActionButtonView {
    private final MaterialButton button;
    /**
     * Hot and never completed here: only clicks after subscription are delivered.
     */
    private final PublishSubject<Unit> clicks = PublishSubject.create();

    public MaterialActionButtonView(MaterialButton button) {
        this.button = button;
        button.setOnClickListener(v -> clicks.onNext(Unit.INSTANCE));
    }

    @Override
    public void setText(Clause text) {
        button.setText(ClauseTextKt.toText(text, button.getContext()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    @Override
    public Observable<Unit> observeClicks() {
        return clicks;
    }
}
