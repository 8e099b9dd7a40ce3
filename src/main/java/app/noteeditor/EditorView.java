/*
 * View side of the note editor. It exposes saves, the chosen background colour, note type, text
 * and a reminder result as RxJava Observables, and it takes display parameters from its caller.
 * Closing, editability, palette expansion and transition parameters are set through plain methods,
 * and back-press handling comes from BackPressAware.
 */
package app.noteeditor;

import app.notes.model.NoteType;
import app.alarm.scheduling.ReminderDataResult;
import app.runner.Optional;
import io.reactivex.Observable;
import app.ui.base.BackPressAware;
import app.ui.list.PositionAware;
import kotlin.Unit;
import richtext.Clause;
import richtext.Color;
import richtext.IntColor;

public interface EditorView extends BackPressAware {

    Observable<Optional<ReminderDataResult>> getResult();

    void setParams(String text, Clause secondaryText, Color backgroundColor, Color textColor, NoteType noteType);

    void close();

    void setEditable(boolean value);

    Observable<Unit> getSaveClicks();

    Observable<IntColor> getBackgroundColor();

    Observable<NoteType> getNoteType();

    Observable<String> getNoteText();

    void setExpandedColorPalette(boolean expanded);

    void setTransitionParams(String transitionName, PositionAware.Position position);

    final class DefaultImpls {
        /**
         * Default-argument bridge: bit 1 passes a null name and bit 2 a null position. A non-null
         * last argument throws UnsupportedOperationException.
         */
        public static void setTransitionParams$default(EditorView view, String transitionName, PositionAware.Position position, int mask, Object marker) {
            // The error message names super calls with default arguments as the case this bridge
            // does not support.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTransitionParams");
            }
            view.setTransitionParams((mask & 1) != 0 ? null : transitionName, (mask & 2) != 0 ? null : position);
        }
    }
}
