package app.noteeditor;

import common.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.Type;
import app.editor.api.EditorParams;
import app.alarm.scheduling.ReminderDataResult;

/**
 * Makes the note a reminder using the picked time and interval. The Optional must hold a value,
 * because get() is called on it; the result handler only creates this action after a null check.
 */
final class SetReminderAction extends Lambda<EditorContract.State>
  implements Function1<EditorContract.State, EditorContract.State> {

  final Optional<ReminderDataResult> reminderDataResult;

  SetReminderAction(Optional<ReminderDataResult> reminderDataResult) {
    super(1);
    this.reminderDataResult = reminderDataResult;
  }

  @Override
  public final EditorContract.State invoke(EditorContract.State it) {
    return it.copy(
      it.getText(),
      it.getColorBackground(),
      it.getColorText(),
      Type.REMINDER,
      new EditorParams.ExistingNote.ReminderData(
        reminderDataResult.get().getDateTimeMs(),
        reminderDataResult.get().getIntervalMs()
      ),
      it.getAmountOfNotes()
    );
  }
}
