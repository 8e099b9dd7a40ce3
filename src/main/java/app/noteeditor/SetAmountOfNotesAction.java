package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores note counts loaded after start-up. Every other field comes from the current state.
 */
final class SetAmountOfNotesAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  final EditorContract.State.AmountOfNotes amountOfNotes;

  SetAmountOfNotesAction(EditorContract.State.AmountOfNotes amountOfNotes) {
    super(1);
    this.amountOfNotes = amountOfNotes;
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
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
