/*
 * Returns the given state unchanged; the presenter applies this identity action just before
 * navigating to the reminder screen.
 */
package app.noteeditor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KeepStateAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  public static final KeepStateAction INSTANCE = new KeepStateAction();

  KeepStateAction() {
    super(1);
  }

  @Override
  public final EditorState invoke(EditorState it) {
    return it;
  }
}
