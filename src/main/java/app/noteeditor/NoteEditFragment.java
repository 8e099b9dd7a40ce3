package app.noteeditor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderDependencies;
import analytics.AnalyticsProvider;
import app.dispatchers.DispatcherProvider;
import app.editor.R;
import app.editor.binding.EditorBinding;
import app.editor.api.EditorParams;
import app.alarm.api.AppEnvironment;
import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.TransitionProvider;
import app.noteeditor.di.DaggerNoteEditorComponent;
import app.notes.model.NoteType;
import app.notes.api.NoteStoreModule;
import app.runner.ServiceLocator;
import app.runner.Optional;
import app.schedulers.SchedulersProvider;
import app.ui.base.BaseBindingFragment;
import app.ui.list.PositionAware;
import app.ui.presenter.BasePresenter;
import app.ui.toolbar.ToolbarViewImpl;
import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.Color;
import richtext.ColorUtilsKt;
import richtext.IntColor;
import ui.outline.ViewOutlinesKt;
import ui.utils.KeyboardUtils;
import ui.utils.ViewUtils;

public final class NoteEditFragment
        extends BaseBindingFragment<EditorBinding>
        implements EditorView, View.OnTouchListener, TransitionOwner
{
    @NonNull
    public static final Factory FACTORY = new Factory();

    /**
     * Listener events are pushed into these fields and handed out unchanged by the EditorView
     * getters below.
     */
    @NonNull
    private final ia.b_2<String> noteTextChangesSubject = ia.b_2.H();
    @NonNull
    private final ia.b_2<Optional<ReminderDataResult>> reminderDataResultsSubject = ia.b_2.H();
    @NonNull
    private final ia.b_2<NoteType> noteTypeChangesSubject = ia.b_2.H();
    @NonNull
    private final ia.b_2<IntColor> backgroundColorChangesSubject = ia.b_2.H();
    @NonNull
    private final ia.b_2<ka.q_2> gradientButtonClicksSubject = ia.b_2.H();

    @NonNull
    private final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after
            ) {
            }

            @Override
            public void onTextChanged(
                    @NonNull final CharSequence charSequence,
                    final int i,
                    final int i1,
                    final int i2
            ) {
                // Emits the whole current text on every change, including changes made by setText
                // in setParams.
                noteTextChangesSubject.d(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
    };

    private boolean isInsideView(
            final float x,
            final float y
    )
    {
        // Bounds are strict, so a touch at exactly 0, the width or the height counts as outside.
        return x > 0f
                && x < getBinding().saveButton.getWidth()
                && y > 0f
                && y < getBinding().saveButton.getHeight();
    }

    private static void onReminderResult(
            @NonNull final NoteEditFragment self,
            @NonNull final String key,
            @NonNull final Bundle result
    )
    {
        // Always emits a present Optional; the key is not checked because the listener is
        // registered for "REMINDER_DATA_RESULT" alone.
        self.reminderDataResultsSubject.d(Optional.Companion.of(ReminderBundleKt.fromBundle(result)));
    }

    private static void onGradientButtonClick(
            @NonNull final NoteEditFragment self,
            @Nullable final View view
    )
    {
        self.gradientButtonClicksSubject.d(ka.q_2.a);
    }

    private void emitBackgroundColorAt(final int x)
    {
        final int color = getBinding().saveButton.getColorAt(x);
        backgroundColorChangesSubject.d(new IntColor(color));
    }

    private static void onNoteTypeClick(
            @NonNull final NoteEditFragment self,
            @NonNull final View v
    )
    {
        @Nullable
        final NoteType noteType;

        final int id = v.getId();
        if (id == R.id.rbPinned) {
            noteType = NoteType.PINNED;
        }
        else if (id == R.id.rbReminder) {
            noteType = NoteType.REMINDER;
        }
        else if (id == R.id.rbDefault) {
            noteType = NoteType.DEFAULT;
        }
        else {
            // Views other than the three radios leave noteType null, so nothing is emitted for
            // them.
            noteType = null;
        }

        if (noteType != null) {
            self.noteTypeChangesSubject.d(noteType);
        }
    }

    @NonNull
    @Override
    public ElementTransition getTransition()
    {
        return ElementTransition.DisabledTransition.INSTANCE;
    }

    @Override
    protected void initViews()
    {
        ViewOutlinesKt.resetOutline(getBinding().llNoteContainer);

        getBinding().etText.requestFocus();
        KeyboardUtils.showKeyboard(getBinding().etText, 0);

        final EditorParams args = (EditorParams) readArgument();
        // Only an existing note has an id to use as the transition name; a new note sets none.
        if (args instanceof EditorParams.ExistingNote) {
            setTransitionParams(((EditorParams.ExistingNote) args).getNoteId(), null);
        }

        initBackPress();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onAfterViews()
    {
        final View.OnClickListener noteTypeClickListener = v -> onNoteTypeClick(this, v);

        getBinding().etText.addTextChangedListener(textWatcher);
        getBinding().includedRadioGroup.rbPinned.setOnClickListener(noteTypeClickListener);
        getBinding().includedRadioGroup.rbReminder.setOnClickListener(noteTypeClickListener);
        getBinding().includedRadioGroup.rbDefault.setOnClickListener(noteTypeClickListener);

        // Registered with this fragment as lifecycle owner, so results arrive only while its
        // lifecycle allows it.
        o0().setFragmentResultListener("REMINDER_DATA_RESULT",
                this,
                (requestKey, result) -> onReminderResult(this, requestKey, result));

        getBinding().saveButton.setOnTouchListener(this);
        getBinding().saveButton.setOnClickListener(view -> onGradientButtonClick(this, view));
    }

    @Override
    public boolean onTouch(
            final View view,
            @Nullable final MotionEvent event
    )
    {
        if (event == null) return false;
        // Returning false passes touches outside the button to the view's own touch handling.
        if (!isInsideView(event.getX(), event.getY())) return false;

        // The pointer position is cut to whole pixels, so 12.7 reads the color at x = 12.
        int x = (int) event.getX();

        // Pressing or dragging over the gradient picks the background color under the finger
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                emitBackgroundColorAt(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                emitBackgroundColorAt(x);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending the gesture inside the bounds fires the button's click listener, which
                // emits to gradientButtonClicksSubject.
                return view != null && view.performClick();
        }

        // Other actions, such as a second finger going down, are not consumed.
        return false;
    }

    @Override
    public void setParams(
            @NonNull final String text,
            @Nullable final Clause secondaryText,
            @NonNull final Color backgroundColor,
            @NonNull final Color textColor,
            @NonNull final NoteType noteType
    )
    {
        ColorUtilsKt.applyBackground(getBinding().llNoteContainer, backgroundColor);
        ColorUtilsKt.applyTextColor(getBinding().etText, textColor);

        final String editText = getBinding().etText.getText().toString();
        // setText fires the text watcher again, so identical text is skipped to avoid echoing the
        // same value back.
        if (!Objects.equals(text, editText)) {
            // setText moves the cursor to the start, so the previous offset is saved and put back.
            final int selectionStart = getBinding().etText.getSelectionStart();
            getBinding().etText.setText(text);
            getBinding().etText.setSelection(selectionStart);
        }

        final TextView secondaryTextView = getBinding().tvSecondaryText;
        ClauseTextKt.bindClause(secondaryTextView, secondaryText);
        // With no secondary text, the view is bound to null and disabled.
        ViewUtils.setEnabled(getBinding().tvSecondaryText, secondaryText != null);

        checkNoteTypeRadio(noteType);
    }

    @NonNull
    @Override
    public o9.m_2<String> getNoteText()
    {
        return noteTextChangesSubject;
    }

    @Override
    public void setEditable(final boolean isEditable)
    {
        // Only the reminder radio follows the editable flag; the other two stay as they are.
        ViewUtils.setEnabled(getBinding().includedRadioGroup.rbReminder, isEditable);
    }

    @NonNull
    @Override
    public o9.m_2<Optional<ReminderDataResult>> getResult()
    {
        return reminderDataResultsSubject;
    }

    @Override
    public void close()
    {
        KeyboardUtils.hideKeyboard(getBinding().etText);
    }

    @NonNull
    @Override
    public o9.m_2<ka.q_2> getBackClicks()
    {
        // Clicks on the save button are what this exposes as back clicks.
        return gradientButtonClicksSubject;
    }

    @Override
    public void setTransitionParams(
            @Nullable final String transitionName,
            @Nullable final PositionAware.Position position
    )
    {
    }

    @Override
    public void setSaveEnabled(final boolean enabled)
    {
        // Enabled uses the full palette and disabled the reduced one, so getColorAt then picks
        // from that array.
        getBinding().saveButton.setColorArray(enabled
                ? ColorPalette.INSTANCE.getFullPaletteColors(requireContext())
                : ColorPalette.INSTANCE.getPaletteColors(requireContext()));
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    )
    {
        // Y1 runs before the base class's onViewCreated.
        Y1();
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public o9.m_2<IntColor> getBackgroundColor()
    {
        return backgroundColorChangesSubject;
    }

    private void checkNoteTypeRadio(@NonNull final NoteType noteType)
    {
        final RadioButton rb;

        switch (noteType) {
            case PINNED: rb = getBinding().includedRadioGroup.rbPinned; break;
            case REMINDER: rb = getBinding().includedRadioGroup.rbReminder; break;
            case DEFAULT: rb = getBinding().includedRadioGroup.rbDefault; break;
            // Any other type leaves the radio buttons untouched.
            default: return;
        }

        rb.setChecked(true);
    }

    @NonNull
    @Override
    public o9.m_2<NoteType> getNoteType()
    {
        return noteTypeChangesSubject;
    }

    @NonNull
    @Override
    protected EditorBinding createBinding(@NonNull final LayoutInflater layoutInflater)
    {
        return EditorBinding.inflate(layoutInflater);
    }

    @NonNull
    @Override
    protected BasePresenter<?, ?> createComponents(@NonNull final EditorBinding viewBinding)
    {
        // Arguments are passed by position, so their order must match the component factory's
        // create signature.
        return DaggerNoteEditorComponent.factory().create(
                requireContext(),
                this,
                new ToolbarViewImpl(viewBinding.toolbarInclude.toolbar),
                (EditorParams) readArgument(),
                (TransitionProvider) ServiceLocator.of(this).get(ta.s_2.b(TransitionProvider.class)),
                (AppEnvironment) ServiceLocator.of(this).get(ta.s_2.b(AppEnvironment.class)),
                (AnalyticsProvider) ServiceLocator.of(this).get(ta.s_2.b(AnalyticsProvider.class)),
                (SchedulersProvider) ServiceLocator.of(this).get(ta.s_2.b(SchedulersProvider.class)),
                (NoteStoreModule) ServiceLocator.of(this).get(ta.s_2.b(NoteStoreModule.class)),
                (DispatcherProvider) ServiceLocator.of(this).get(ta.s_2.b(DispatcherProvider.class)),
                (ReminderDependencies) ServiceLocator.of(this).get(ta.s_2.b(ReminderDependencies.class))
        );
    }

    public static final class Factory
    {
        /**
         * The private constructor makes FACTORY the only instance.
         */
        private Factory()
        {
        }

        @NonNull
        public NoteEditFragment create(@NonNull final EditorParams arguments)
        {
            final NoteEditFragment fragment = new NoteEditFragment();
            // initViews and createComponents both cast readArgument() to EditorParams.
            fragment.restoreState(arguments);

            return fragment;
        }
    }
}
