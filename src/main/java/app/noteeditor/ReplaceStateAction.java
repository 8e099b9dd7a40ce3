/*
 * Ignores the current state and returns the one it holds; the back handler uses it to reset an
 * existing note's state from its editor arguments.
 */
package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReplaceStateAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  final EditorState state;

  ReplaceStateAction(EditorState state) {
    super(1);
    this.state = state;
  }

  @Override
  public final EditorState invoke(EditorState it) {
    return state;
  }
}
