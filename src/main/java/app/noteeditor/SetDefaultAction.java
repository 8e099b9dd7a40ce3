package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.Type;

/**
 * Switches the note to default and clears any reminder data. Text, colors and counts are kept.
 */
final class SetDefaultAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  public static final SetDefaultAction INSTANCE = new SetDefaultAction();

  SetDefaultAction() {
    super(1);
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      Type.DEFAULT,
      null,
      it.getAmountOfNotes()
    );
  }
}
