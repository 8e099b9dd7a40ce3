/*
 * Runs the note editor screen as the EditorView: typing, taps on the three note-type radio items,
 * touches on the gradient button and reminder results from other fragments are each turned into
 * events on their own PublishSubject. The presenter reads those events through the Observable
 * getters and pushes state back through setParams, setEditable, setExpandedColorPalette and close.
 * Listeners are attached in onAfterViews, and the Dagger component is built in createComponents
 * from the fragment argument and services looked up in ServiceLocator. Because the subjects do not
 * replay, anything emitted before a subscriber attaches is lost.
 */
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
import app.editor.R;
import app.editor.binding.EditorBinding;
import app.editor.api.EditorParams;
import app.alarm.api.AppEnvironment;
import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.NavigationProvider;
import app.noteeditor.di.DaggerNoteEditorComponent;
import app.notes.model.NoteType;
import app.notes.api.NoteStoreModule;
import app.billing.api.BillingProvider;
import components.RepositoryComponent;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import app.runner.ServiceLocator;
import app.runner.Optional;
import app.ui.base.BaseBindingFragment;
import app.ui.list.PositionAware;
import app.ui.di.ScreenComponent;
import ui.views.AndroidToolbarView;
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
    /**
     * The single Factory instance, since its constructor is private; create stores the
     * EditorParams as the fragment argument, which initViews and createComponents later read back
     * with readArgument.
     */
    @NonNull
    public static final Factory FACTORY = new Factory();

    /**
     * Emits the whole current text on every edit, not just the changed range.
     */
    @NonNull
    private final PublishSubject<String> noteTextChangesSubject = PublishSubject.create();
    /**
     * Receives each reminder result as a present Optional; nothing in this class emits an empty
     * one.
     */
    @NonNull
    private final PublishSubject<Optional<ReminderDataResult>> reminderDataResultsSubject = PublishSubject.create();
    /**
     * Fed only by onNoteTypeClick, so it carries only the three types mapped there.
     */
    @NonNull
    private final PublishSubject<NoteType> noteTypeChangesSubject = PublishSubject.create();
    /**
     * One colour per ACTION_DOWN or ACTION_MOVE inside the button, so a single drag can emit many
     * colours in a row.
     */
    @NonNull
    private final PublishSubject<IntColor> backgroundColorChangesSubject = PublishSubject.create();
    @NonNull
    private final PublishSubject<Unit> gradientButtonClicksSubject = PublishSubject.create();

    /**
     * Only onTextChanged does work; the field keeps one watcher instance, which onAfterViews
     * registers on the input.
     */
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
                    @NonNull final CharSequence s,
                    final int start,
                    final int before,
                    final int count
            ) {
                // This also fires when setParams calls setText, so text set by the presenter comes
                // back on this stream as well.
                noteTextChangesSubject.onNext(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
    };

    /**
     * The coordinates are relative to the button, and the bounds are strict: with a width of 300,
     * x = 150 passes while x = 0 and x = 300 fail, so touches on the edges are ignored.
     */
    private boolean isInsideView(
            final float x,
            final float y
    )
    {
        return x > 0f
                && x < requireBinding().editorUpdateButton.getWidth()
                && y > 0f
                && y < requireBinding().editorUpdateButton.getHeight();
    }

    /**
     * The request key is not used; each result bundle is converted with fromBundle and wrapped in
     * Optional.
     */
    private static void onReminderResult(
            @NonNull final NoteEditFragment self,
            @NonNull final String key,
            @NonNull final Bundle result
    )
    {
        self.reminderDataResultsSubject.onNext(Optional.Companion.of(ReminderBundleKt.fromBundle(result)));
    }

    private static void onGradientButtonClick(
            @NonNull final NoteEditFragment self,
            @Nullable final View view
    )
    {
        self.gradientButtonClicksSubject.onNext(Unit.INSTANCE);
    }

    /**
     * getColorAt uses only the horizontal position, reading from whichever colour array
     * setExpandedColorPalette last set.
     */
    private void emitBackgroundColorAt(final int x)
    {
        final int color = requireBinding().editorUpdateButton.getColorAt(x);
        backgroundColorChangesSubject.onNext(new IntColor(color));
    }

    /**
     * Maps each radio item id to a NoteType; any other id yields null and nothing is emitted.
     */
    private static void onNoteTypeClick(
            @NonNull final NoteEditFragment self,
            @NonNull final View v
    )
    {
        @Nullable
        final NoteType noteType;

        final int id = v.getId();
        if (id == R.id.editor_mode_switcher_root_item_1) {
            noteType = NoteType.PINNED;
        }
        else if (id == R.id.editor_mode_switcher_root_item_2) {
            noteType = NoteType.REMINDER;
        }
        else if (id == R.id.editor_mode_switcher_root_item_3) {
            noteType = NoteType.DEFAULT;
        }
        else {
            noteType = null;
        }

        if (noteType != null) {
            self.noteTypeChangesSubject.onNext(noteType);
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
        ViewOutlinesKt.resetOutline(requireBinding().editorRecyclerViewContainer);

        // The input gets focus before the keyboard is requested, so typed characters go into the
        // note text.
        requireBinding().editorInput.requestFocus();
        KeyboardUtils.showKeyboard(requireBinding().editorInput, 0);

        // Only an existing note passes its id on as the transition name; a new note skips this
        // step.
        final EditorParams args = (EditorParams) readArgument();
        if (args instanceof EditorParams.ExistingNote) {
            setTransitionParams(((EditorParams.ExistingNote) args).getId(), null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onAfterViews()
    {
        // A single listener is shared by all three radio items and tells them apart by view id.
        final View.OnClickListener noteTypeClickListener = v -> onNoteTypeClick(this, v);

        requireBinding().editorInput.addTextChangedListener(textWatcher);
        requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem1.setOnClickListener(noteTypeClickListener);
        requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem2.setOnClickListener(noteTypeClickListener);
        requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem3.setOnClickListener(noteTypeClickListener);

        // Results must be sent under this exact key on the same parent fragment manager; the
        // listener is bound to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("REMINDER_DATA_RESULT",
                this,
                (requestKey, result) -> onReminderResult(this, requestKey, result));

        // The button has both a touch and a click listener; the click arrives only through
        // performClick on ACTION_UP in onTouch.
        requireBinding().editorUpdateButton.setOnTouchListener(this);
        requireBinding().editorUpdateButton.setOnClickListener(view -> onGradientButtonClick(this, view));
    }

    @Override
    public boolean onTouch(
            final View view,
            @Nullable final MotionEvent event
    )
    {
        if (event == null) return false;
        // Once the finger leaves the button, move and up events return false, so no colour is
        // emitted and no save click fires.
        if (!isInsideView(event.getX(), event.getY())) return false;

        // The position is truncated, so x = 120.7 reads the colour at 120.
        int x = (int) event.getX();

        // Pressing or dragging over the gradient picks the background color under the finger
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                emitBackgroundColorAt(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                emitBackgroundColorAt(x);
                return true;
            case MotionEvent.ACTION_UP:
                // A release inside the button counts as a save click even after dragging to pick a
                // colour, because performClick runs the click listener that emits on
                // gradientButtonClicksSubject.
                return view != null && view.performClick();
        }

        // Other actions, such as ACTION_CANCEL, are not consumed.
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
        ColorUtilsKt.applyBackground(requireBinding().editorRecyclerViewContainer, backgroundColor);
        ColorUtilsKt.applyTextColor(requireBinding().editorInput, textColor);

        // The text is rewritten only when it differs, which avoids a needless setText that would
        // move the cursor and echo the text back through the watcher.
        final String editText = requireBinding().editorInput.getText().toString();
        if (!Objects.equals(text, editText)) {
            final int selectionStart = requireBinding().editorInput.getSelectionStart();
            requireBinding().editorInput.setText(text);
            // The old cursor is clamped to the new length: a cursor at 10 with new text "abcd"
            // lands at 4.
            requireBinding().editorInput.setSelection(Math.min(selectionStart, text.length()));
        }

        final TextView secondaryTextView = requireBinding().editorToolbarTitleText;
        ClauseTextKt.bindClause(secondaryTextView, secondaryText);
        // With no secondary text, the toolbar title is bound empty and also disabled.
        ViewUtils.setEnabled(requireBinding().editorToolbarTitleText, secondaryText != null);

        // setChecked does not fire the click listeners, so reflecting the type here does not emit
        // on noteTypeChangesSubject.
        checkNoteTypeRadio(noteType);
    }

    @NonNull
    @Override
    public Observable<String> getNoteText()
    {
        return noteTextChangesSubject;
    }

    @Override
    public void setEditable(final boolean isEditable)
    {
        // Only the second radio item, which maps to REMINDER, is enabled or disabled; the others
        // stay as they are.
        ViewUtils.setEnabled(requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem2, isEditable);
    }

    @NonNull
    @Override
    public Observable<Optional<ReminderDataResult>> getResult()
    {
        return reminderDataResultsSubject;
    }

    @Override
    public void close()
    {
        // Closing only hides the keyboard; no navigation happens here.
        KeyboardUtils.hideKeyboard(requireBinding().editorInput);
    }

    @NonNull
    @Override
    public Observable<Unit> getSaveClicks()
    {
        // Clicks on the save button are what this exposes as save clicks.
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
    public void setExpandedColorPalette(final boolean expanded)
    {
        // Expanded uses the full palette and collapsed the reduced one, so getColorAt then picks
        // from that array.
        requireBinding().editorUpdateButton.setColorArray(expanded
                ? ColorPalette.INSTANCE.getFullPaletteColors(requireContext())
                : ColorPalette.INSTANCE.getPaletteColors(requireContext()));
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    )
    {
        // startPostponedEnterTransition runs before the base class's onViewCreated.
        startPostponedEnterTransition();
        // The base class's view setup runs only after the postponed transition has been started.
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Observable<IntColor> getBackgroundColor()
    {
        return backgroundColorChangesSubject;
    }

    /**
     * The inverse of onNoteTypeClick: each NoteType selects the radio item with the matching id.
     */
    private void checkNoteTypeRadio(@NonNull final NoteType noteType)
    {
        final RadioButton radioButton;

        switch (noteType) {
            case PINNED: radioButton = requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem1; break;
            case REMINDER: radioButton = requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem2; break;
            case DEFAULT: radioButton = requireBinding().editorModeSwitcherRoot.editorModeSwitcherRootItem3; break;
            default: return;
        }

        radioButton.setChecked(true);
    }

    @NonNull
    @Override
    public Observable<NoteType> getNoteType()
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
    protected ScreenComponent<?, ?> createComponents(@NonNull final EditorBinding viewBinding)
    {
        // The fragment itself is passed as the EditorView; each service is fetched from
        // ServiceLocator by its Kotlin class and cast to the type the component expects.
        return DaggerNoteEditorComponent.factory().create(
                requireContext(),
                this,
                new AndroidToolbarView(viewBinding.editorToolbar.toolbar),
                (EditorParams) readArgument(),
                (NavigationProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(NavigationProvider.class)),
                (AppEnvironment) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AppEnvironment.class)),
                (AnalyticsProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class)),
                (RepositoryComponent) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(RepositoryComponent.class)),
                (NoteStoreModule) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(NoteStoreModule.class)),
                (BillingProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(BillingProvider.class)),
                (ReminderDependencies) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class))
        );
    }

    /**
     * The only public way to build the fragment with its EditorParams attached.
     */
    public static final class Factory
    {
        private Factory()
        {
        }

        @NonNull
        public NoteEditFragment create(@NonNull final EditorParams arguments)
        {
            final NoteEditFragment fragment = new NoteEditFragment();
            fragment.putArgument(arguments);

            return fragment;
        }
    }
}
