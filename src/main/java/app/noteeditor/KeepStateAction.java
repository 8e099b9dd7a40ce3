package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the given state instance itself, with no field changed.
 */
final class KeepStateAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  public static final KeepStateAction INSTANCE = new KeepStateAction();

  KeepStateAction() {
    super(1);
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return it;
  }
}
