/*
 * Replaces only the state's text, keeping colors, type, reminder data and counts; the presenter
 * applies one for each emission of the view's text stream.
 */
package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetTextAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  final String text;

  SetTextAction(String text) {
    super(1);
    this.text = text;
  }

  @Override
  public final EditorState invoke(EditorState it) {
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
