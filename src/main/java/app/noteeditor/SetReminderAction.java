/*
 * Switches the state to NoteType.REMINDER, with reminder data copied from the result's date-time
 * and interval, and keeps text, colors and counts. It reads the Optional's value without checking
 * it, so callers must pass a result that has one; the presenter checks getHasValue first.
 */
package app.noteeditor;

import app.runner.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.notes.model.NoteType;
import app.editor.api.EditorParams;
import app.alarm.scheduling.ReminderDataResult;

final class SetReminderAction extends Lambda<EditorState>
  implements Function1<EditorState, EditorState> {

  final Optional<ReminderDataResult> reminderDataResult;

  SetReminderAction(Optional<ReminderDataResult> reminderDataResult) {
    super(1);
    this.reminderDataResult = reminderDataResult;
  }

  @Override
  public final EditorState invoke(EditorState it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      NoteType.REMINDER,
      new EditorParams.ExistingNote.ReminderData(
        reminderDataResult.getValue().getDateTimeMs(),
        reminderDataResult.getValue().getIntervalMs()
      ),
      it.getAmountOfNotes()
    );
  }
}
