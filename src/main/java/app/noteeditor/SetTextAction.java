package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Replaces only the text. Type, colors, reminder data and counts are kept.
 */
final class SetTextAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  final String text;

  SetTextAction(String text) {
    super(1);
    this.text = text;
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return it.copy(
      text,
      it.getColorBackground(),
      it.getColorText(),
      it.getType(),
      it.getReminderData(),
      it.getAmountOfNotes()
    );
  }
}
