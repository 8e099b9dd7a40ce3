package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the current state and puts the captured one in its place.
 */
final class ReplaceStateAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  final EditorContract.State state;

  ReplaceStateAction(EditorContract.State state) {
    super(1);
    this.state = state;
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return state;
  }
}
