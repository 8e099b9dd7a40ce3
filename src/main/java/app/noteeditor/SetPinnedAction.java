package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.Type;

/**
 * Switches the note to pinned and clears any reminder data. Text, colors and counts are kept.
 */
final class SetPinnedAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  public static final SetPinnedAction INSTANCE = new SetPinnedAction();

  SetPinnedAction() {
    super(1);
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      Type.PINNED,
      null,
      it.getAmountOfNotes()
    );
  }
}
