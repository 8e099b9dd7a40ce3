/*
 * Switches the state to NoteType.DEFAULT and clears its reminder data, keeping text, colors and
 * counts. A later save therefore stores the reminder time and interval as 0.
 */
package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.notes.model.NoteType;

final class SetDefaultAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  public static final SetDefaultAction INSTANCE = new SetDefaultAction();

  SetDefaultAction() {
    super(1);
  }

  @Override
  public final EditorState invoke(EditorState it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      NoteType.DEFAULT,
      null,
      it.getAmountOfNotes()
    );
  }
}
