package ui.views;

import io.reactivex.Observable;

import kotlin.Unit;

import richtext.Clause;

/**
 * A screen's action button: its text, whether it can be pressed, and its clicks.
 */
public interface ActionButtonView {

    void setText(Clause text);

    void setEnabled(boolean enabled);

    Observable<Unit> observeClicks();
}
