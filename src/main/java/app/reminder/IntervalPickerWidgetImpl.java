/*
 * Backs IntervalPickerWidget with an EditText for the count and a RadioGroup for the unit, turning
 * user edits into emissions on two PublishSubjects. The setters write values with the matching
 * listener detached, so rendering state does not echo back as a user edit and loop through the
 * presenter.
 */
package app.reminder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.nordedor.panorama.R;
import databinding.IntervalPickerIncludeBinding;
import app.runner.Optional;
import app.runner.TextUtilsKt;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class IntervalPickerWidgetImpl implements IntervalPickerWidget {
    /**
     * PublishSubjects replay nothing, so subscribers only see edits made after they subscribe.
     */
    private final PublishSubject<Optional<Integer>> intervalChangesSubject;
    private final PublishSubject<IntervalPickerWidget.IntervalType> intervalTypeChangesSubject;
    private final EditText intervalEditText;
    private final RadioGroup intervalTypeGroup;
    private final TextWatcher intervalTextWatcher;
    private final RadioGroup.OnCheckedChangeListener intervalTypeListener;

    public IntervalPickerWidgetImpl(IntervalPickerIncludeBinding binding) {
        this.intervalChangesSubject = PublishSubject.create();
        this.intervalTypeChangesSubject = PublishSubject.create();
        this.intervalEditText = binding.etInterval;
        this.intervalTypeGroup = binding.rgIntervalTypes;
        // Reports on every text change, including the deletion that empties the field.
        this.intervalTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PublishSubject<Optional<Integer>> subject = getIntervalChangesSubject(IntervalPickerWidgetImpl.this);
                Integer interval = null;
                if (s != null) {
                    String text = s.toString();
                    if (text != null) {
                        // An empty field, non-numeric text or a number outside int range parses to
                        // null.
                        interval = StringsKt.toIntOrNull(text);
                    }
                }
                // Emits even when parsing gave null, and the presenter turns that into a count of
                // 0.
                subject.onNext(Optional.Companion.of(interval));
            }

            public void afterTextChanged(Editable s) {
            }
        };
        // The listener is kept in a field so setIntervalType can reattach the same instance after
        // muting it.
        this.intervalTypeListener = (group, checkedId) -> onIntervalTypeChecked(this, group, checkedId);
        this.intervalEditText.addTextChangedListener(this.intervalTextWatcher);
        this.intervalTypeGroup.setOnCheckedChangeListener(this.intervalTypeListener);
    }

    public static final PublishSubject<Optional<Integer>> getIntervalChangesSubject(IntervalPickerWidgetImpl view) {
        return view.intervalChangesSubject;
    }

    private static void onIntervalTypeChecked(IntervalPickerWidgetImpl pickerView, RadioGroup group,
            int checkedId) {
        IntervalPickerWidget.IntervalType intervalType;
        // Maps the checked radio id to a unit. Any id other than the four unit buttons throws
        // IllegalStateException.
        if (checkedId == R.id.rbMinute) {
            intervalType = IntervalPickerWidget.IntervalType.MINUTE;
        } else if (checkedId == R.id.rbHour) {
            intervalType = IntervalPickerWidget.IntervalType.HOUR;
        } else if (checkedId == R.id.rbDay) {
            intervalType = IntervalPickerWidget.IntervalType.DAY;
        } else {
            if (checkedId != R.id.rbWeek) {
                throw new IllegalStateException("Unknown id");
            }
            intervalType = IntervalPickerWidget.IntervalType.WEEK;
        }
        pickerView.intervalTypeChangesSubject.onNext(intervalType);
    }

    @Override
    public Observable<Optional<Integer>> observeIntervalChanges() {
        return this.intervalChangesSubject;
    }

    @Override
    public void setInterval(int interval) {
        String text = String.valueOf(interval);
        // Zero is shown as an empty field, matching how the presenter stores empty text as 0.
        if (interval == 0) {
            text = TextUtilsKt.emptyString(StringCompanionObject.INSTANCE);
        }

        // Keep the cursor where it was while the text is replaced without notifying the watcher.
        int selectionStart = this.intervalEditText.getSelectionStart();
        this.intervalEditText.removeTextChangedListener(this.intervalTextWatcher);
        this.intervalEditText.setText(text);
        // The old cursor position is clamped to the new length, e.g. a cursor at 3 with new text
        // two characters long lands at 2.
        this.intervalEditText.setSelection(Math.min(selectionStart, this.intervalEditText.length()));
        this.intervalEditText.addTextChangedListener(this.intervalTextWatcher);
    }

    @Override
    public Observable<IntervalPickerWidget.IntervalType> observeIntervalTypeChanges() {
        return this.intervalTypeChangesSubject;
    }

    @Override
    public void setIntervalType(IntervalPickerWidget.IntervalType intervalType) {
        // Detaching the listener stops check() from firing onIntervalTypeChecked and re-emitting
        // the unit that the presenter just rendered.
        this.intervalTypeGroup.setOnCheckedChangeListener(null);
        switch (intervalType) {
            case MINUTE:
                this.intervalTypeGroup.check(R.id.rbMinute);
                break;
            case HOUR:
                this.intervalTypeGroup.check(R.id.rbHour);
                break;
            case DAY:
                this.intervalTypeGroup.check(R.id.rbDay);
                break;
            case WEEK:
                this.intervalTypeGroup.check(R.id.rbWeek);
                break;
        }
        this.intervalTypeGroup.setOnCheckedChangeListener(this.intervalTypeListener);
    }
}
