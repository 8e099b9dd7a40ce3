/*
 * Copies the state, replacing only the per-type note counts. The presenter applies it once the
 * first note list has been counted, and saveNote later passes these counts to NoteStyleMapper.
 */
package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetAmountOfNotesAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  final EditorState.AmountOfNotes amountOfNotes;

  SetAmountOfNotesAction(EditorState.AmountOfNotes amountOfNotes) {
    super(1);
    this.amountOfNotes = amountOfNotes;
  }

  @Override
  public final EditorState invoke(EditorState it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      it.getType(),
      it.getReminderData(),
      amountOfNotes
    );
  }
}
