/*
 * Displays note items inside a swipeable row, binding text, optional secondary text, background
 * colour, outline and swipe actions from a NoteViewData. The delegate passes NotePredicate and
 * NoteInflater to BindingListAdapter. In onCreateViewHolder it wires each new holder's row click
 * and swipe-action click to two PublishSubjects, exposed through observeClicks and
 * observeSwipeActionClicks. bind sets every part of the row plus a transition name built from the
 * item id, and bindPayload redoes only the parts flagged in a NotePayload that
 * NoteViewData.diffPayload builds from an older item. Listeners read the holder's current item
 * when they fire, so a recycled holder reports whatever it shows now.
 */
package ui.list.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordedor.uikit.custom_view.swipe_layout.SwipeToActionLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.list.BindingListAdapter;
import app.ui.list.BindingViewHolder;
import app.ui.list.PositionAware;
import app.ui.list.PositionAware.Position;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.Color;
import richtext.ColorUtilsKt;
import swipe.action.SwipeActionViewData;
import ui.binding.SwipeItemBinding;
import ui.outline.ViewOutlinesKt;
import views.ViewVisibilityKt;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class NoteDelegate
        extends BindingListAdapter<NoteDelegate.NoteViewData, SwipeItemBinding> {

    /**
     * Emits the item of each accepted row click; a PublishSubject only reaches subscribers present
     * at the moment of emission.
     */
    private final PublishSubject<NoteViewData> clickSubject;

    /**
     * Emits the pressed swipe action paired with its row's item.
     */
    private final PublishSubject<Pair<SwipeActionViewData, NoteViewData>> swipeActionClickSubject;

    /**
     * Optional and may be null; called on row click with the row container view, its transition
     * name and the item's box position, before clickSubject emits.
     */
    private final Function3<View, String, Position, Unit> transitionClickListener;

    /**
     * Optional and may be null; called with the item at the end of each full bind, not on click.
     */
    private final Function1<NoteViewData, Unit> itemClickListener;

    /**
     * Passes mask 3, with bits 1 and 2 both set, so both listeners default to null.
     */
    public NoteDelegate() {
        this(null, null, 3, null);
    }

    /**
     * Unchecked casts narrow the wildcard function types to the field types. Both subjects are
     * created here, one pair per delegate, and every holder it creates shares them.
     */
    public NoteDelegate(
            final Function3<? super View, ? super String, ? super Position, Unit> transitionClickListener,
            final Function1<? super NoteViewData, Unit> itemClickListener) {
        super(NotePredicate.INSTANCE, NoteInflater.INSTANCE);
        this.transitionClickListener =
                (Function3<View, String, Position, Unit>)transitionClickListener;
        this.itemClickListener = (Function1<NoteViewData, Unit>)itemClickListener;
        clickSubject = PublishSubject.create();
        swipeActionClickSubject = PublishSubject.create();
    }

    // Kotlin default-arguments constructor: set bits in mask select the defaults.
    public NoteDelegate(
            final Function3 transitionClickListener,
            final Function1 itemClickListener,
            final int mask,
            final DefaultConstructorMarker marker) {
        // Bit 1 selects the default for transitionClickListener and bit 2 for itemClickListener;
        // for example, mask 2 keeps the given transition listener and sets the item listener to
        // null.
        this(
                (mask & 1) != 0 ? null : transitionClickListener,
                (mask & 2) != 0 ? null : itemClickListener
        );
    }

    /**
     * Listeners are attached once per holder here rather than in bind, so each time they fire they
     * must look up the bound item through the holder.
     */
    @Override
    protected BindingViewHolder<NoteDelegate.NoteViewData, SwipeItemBinding> onCreateViewHolder(
            ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final BindingViewHolder<NoteDelegate.NoteViewData, SwipeItemBinding> holder =
                super.onCreateViewHolder(parent);
        LinearLayout noteContainer = holder.getBinding().layout;
        Intrinsics.checkNotNullExpressionValue(noteContainer, "binding.layout");
        noteContainer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                NoteDelegate.NoteViewData viewData = holder.getItem();
                // A holder with no item yet ignores the click.
                if (viewData == null) return;
                // NO_POSITION means the holder is not tied to an adapter slot, for example while
                // its item is being removed, so the click is dropped and neither the transition
                // listener nor clickSubject hears of it.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (transitionClickListener != null) {
                        transitionClickListener.invoke(
                                holder.getBinding().layout,
                                holder.getBinding().layout.getTransitionName(),
                                viewData.getPositionInBox()
                        );
                    }
                    // Emits whether or not a transition listener is set.
                    clickSubject.onNext(viewData);
                }
            }
        });
        // The callback is a Kotlin function, so each path returns Unit.INSTANCE.
        holder.getBinding().swipeLayout.setOnActionClickListener(
                (View view, SwipeActionViewData swipeActionViewData) -> {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(swipeActionViewData, "swipeActionViewData");
                    NoteDelegate.NoteViewData viewData = holder.getItem();
                    if (viewData == null) return Unit.INSTANCE;
                    // Besides needing a valid adapter position, the swipe layout must report
                    // clicks as available; otherwise the pair is not emitted.
                    if ((holder.getAdapterPosition() != RecyclerView.NO_POSITION) && holder.getBinding().swipeLayout.getClickAvailable()) {
                        swipeActionClickSubject.onNext(
                                TuplesKt.to(swipeActionViewData, viewData)
                        );
                    }
                    return Unit.INSTANCE;
                }
        );
        return holder;
    }

    /**
     * Shared by bind, and by bindPayload when the actions change. Actions are laid out from end to
     * start and the open threshold is set to 0. An empty action list disables user interaction on
     * the swipe layout.
     */
    private final void bindSwipeActions(SwipeItemBinding binding, NoteDelegate.NoteViewData viewData) {
        SwipeToActionLayout swipeLayout = binding.swipeLayout;
        swipeLayout.setActions(viewData.getSwipeActions(), SwipeToActionLayout.SwipeDirection.FROM_END_TO_START);
        swipeLayout.setThresholdToOpenView(0.0F);
        swipeLayout.setUserInteractionDisabled(viewData.getSwipeActions().isEmpty());
    }

    /**
     * Full bind in this order: outline, main text into binding.secondaryText, background,
     * transition name, swipe actions, the optional secondary text into binding.primaryText, then
     * itemClickListener if one is set.
     */
    @Override
    protected void bind(SwipeItemBinding binding, NoteDelegate.NoteViewData viewData) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ViewOutlinesKt.applyOutline(root, viewData);
        TextView textView = binding.secondaryText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.secondaryText");
        ClauseTextKt.bindClause(textView, viewData.getText());
        LinearLayout noteContainer = binding.layout;
        Intrinsics.checkNotNullExpressionValue(noteContainer, "binding.layout");
        ColorUtilsKt.applyBackground(noteContainer, viewData.getBackgroundColor());
        // Derived from the id, so rows get distinct names when their ids differ; id "42" gives
        // "note_transition_42", the same name the click listener later passes on.
        binding.layout.setTransitionName(Intrinsics.stringPlus("note_transition_", viewData.getId()));
        bindSwipeActions(binding, viewData);
        Clause secondaryText = viewData.getSecondaryText();
        // A null secondary text hides binding.primaryText with GONE, which frees its space.
        // Otherwise the clause is bound and the view is shown again, which a recycled holder needs
        // if its earlier item was hidden.
        if (secondaryText == null) binding.primaryText.setVisibility(View.GONE);
        else {
            TextView secondaryTextView = binding.primaryText;
            Intrinsics.checkNotNullExpressionValue(secondaryTextView, "binding.primaryText");
            ClauseTextKt.bindClause(secondaryTextView, secondaryText);
            binding.primaryText.setVisibility(View.VISIBLE);
        }
        if (itemClickListener == null) return;
        itemClickListener.invoke(viewData);
    }

    /**
     * The payload must be a NotePayload of the kind diffPayload builds; another type fails the
     * cast. Each flag reapplies just its part, and the transition name and item listener are left
     * alone.
     */
    @Override
    protected void bindPayload(SwipeItemBinding binding, NoteDelegate.NoteViewData viewData, Object payload) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        Intrinsics.checkNotNullParameter(payload, "payload");
        NoteDelegate.NotePayload typedPayload = (NoteDelegate.NotePayload)payload;
        if (typedPayload.getTextChanged()) {
            TextView textView = binding.secondaryText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.secondaryText");
            ClauseTextKt.bindClause(textView, viewData.getText());
        }
        if (typedPayload.getSecondaryTextChanged()) {
            TextView secondaryTextView = binding.primaryText;
            Intrinsics.checkNotNullExpressionValue(secondaryTextView, "binding.primaryText");
            ClauseTextKt.bindClause(secondaryTextView, viewData.getSecondaryText());
            // Visibility follows whether the secondary text is non-null, because this path can
            // take the row from shown to hidden or back.
            ViewVisibilityKt.setVisible(secondaryTextView, viewData.getSecondaryText() != null);
        }
        if (typedPayload.getBackgroundChanged()) {
            LinearLayout noteContainer = binding.layout;
            Intrinsics.checkNotNullExpressionValue(noteContainer, "binding.layout");
            ColorUtilsKt.applyBackground(noteContainer, viewData.getBackgroundColor());
        }
        if (typedPayload.getSwipeActionsChanged()) {
            bindSwipeActions(binding, viewData);
        }
        // A changed box position goes through applyBoxWithAnimation, whereas a full bind calls
        // applyOutline.
        if (typedPayload.getPositionInBoxChanged()) {
            FrameLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            ViewOutlinesKt.applyBoxWithAnimation(root, viewData);
        }
    }

    /**
     * Returns clickSubject typed as Observable.
     */
    public final Observable<NoteViewData> observeClicks() {
        // Emits on row clicks only while the holder has an adapter position, after any transition
        // listener has run.
        return clickSubject;
    }

    /**
     * Emits a (swipe action, item) pair when a swipe action is pressed on a row that has an
     * adapter position and reports clicks as available.
     */
    public final Observable<Pair<SwipeActionViewData, NoteViewData>> observeSwipeActionClicks() {
        return swipeActionClickSubject;
    }

    /**
     * List item for one note. Every field but positionInBox is final, and id, text,
     * backgroundColor, swipeActions and positionInBox must not be null.
     */
    public static final class NoteViewData implements PositionAware {

        private final String itemId;

        private final Clause text;

        private final Clause secondaryText;

        private final Color backgroundColor;

        private final List<SwipeActionViewData> swipeActions;

        /**
         * Opaque value carried with the item; it takes part in equals and hashCode but not in
         * diffPayload.
         */
        private final Object parcel;

        /**
         * The only mutable field, changed through setPositionInBox.
         */
        private Position positionInBox;

        public NoteViewData(
                final String id,
                final Clause text,
                final Clause secondaryText,
                final Color backgroundColor,
                final List<SwipeActionViewData> swipeActions,
                final Object parcel,
                final Position positionInBox) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
            Intrinsics.checkNotNullParameter(swipeActions, "swipeActions");
            Intrinsics.checkNotNullParameter(positionInBox, "positionInBox");
            itemId = id;
            this.text = text;
            this.secondaryText = secondaryText;
            this.backgroundColor = backgroundColor;
            this.swipeActions = swipeActions;
            this.parcel = parcel;
            this.positionInBox = positionInBox;
        }

        // Kotlin default-arguments constructor: set bits in mask select the defaults.
        public NoteViewData(
                final String id,
                final Clause text,
                final Clause secondaryText,
                final Color backgroundColor,
                final List swipeActions,
                final Object parcel,
                final Position positionInBox,
                final int mask,
                final DefaultConstructorMarker marker) {
            // Bit 4 defaults secondaryText to null, bit 32 parcel to null and bit 64 positionInBox
            // to OutOfBoxPosition; for example, mask 68 keeps the given parcel but defaults the
            // other two.
            this(
                    id,
                    text,
                    (mask & 4) != 0 ? null : secondaryText,
                    backgroundColor,
                    (List<SwipeActionViewData>)swipeActions,
                    (mask & 32) != 0 ? null : parcel,
                    (mask & 64) != 0 ? Position.OutOfBoxPosition.INSTANCE : positionInBox);
        }

        @Override
        public String getId() {
            return itemId;
        }

        @Override
        public Position getPositionInBox() {
            return positionInBox;
        }

        /**
         * The position takes part in equals and hashCode, so setting it changes both results.
         */
        @Override
        public void setPositionInBox(final Position position) {
            Intrinsics.checkNotNullParameter(position, "position");
            positionInBox = position;
        }

        @Override
        public Object diffPayload(final Object oldItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            NoteViewData oldViewData = ((oldItem instanceof NoteViewData) ? (NoteViewData)oldItem : null);
            NotePayload payload = ((oldViewData == null) ? null :
                    new NotePayload(
                            !Intrinsics.areEqual(oldViewData.getText(), getText()),
                            !Intrinsics.areEqual(oldViewData.getSecondaryText(), getSecondaryText()),
                            !Intrinsics.areEqual(oldViewData.getBackgroundColor(), getBackgroundColor()),
                            !Intrinsics.areEqual(oldViewData.getSwipeActions(), getSwipeActions()),
                            !Intrinsics.areEqual(oldViewData.getPositionInBox(), getPositionInBox())
                    )
            );
            return payload;
        }

        public final Clause getText() {
            return text;
        }

        public final Clause getSecondaryText() {
            return secondaryText;
        }

        public final Color getBackgroundColor() {
            return backgroundColor;
        }

        public final List<SwipeActionViewData> getSwipeActions() {
            return swipeActions;
        }

        public Object getParcel() {
            return parcel;
        }

        public String toString() {
            return "ViewData(id=" + this.getId() + ", text=" + text + ", secondaryText=" + secondaryText + ", backgroundColor=" + backgroundColor + ", swipeActions=" + swipeActions + ", parcel=" + this.getParcel() + ", positionInBox=" + this.getPositionInBox() + ')';
        }

        /**
         * Uses a 31-multiplier hash over all seven fields, with nulls counting as 0; positionInBox
         * is read through getPositionInBox.
         */
        public int hashCode() {
            int result = getId().hashCode();
            result = result * 31 + text.hashCode();
            result = result * 31 + ((secondaryText == null) ? 0 : secondaryText.hashCode());
            result = result * 31 + backgroundColor.hashCode();
            result = result * 31 + swipeActions.hashCode();
            result = result * 31 + ((this.getParcel() == null) ? 0 : this.getParcel().hashCode());
            result = result * 31 + this.getPositionInBox().hashCode();
            return result;
        }

        /**
         * Compares all seven fields, the same ones hashCode folds, reading parcel and
         * positionInBox through their getters.
         */
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof NoteViewData)) return false;
            NoteViewData typedOther = (NoteViewData)other;
            return
                    Intrinsics.areEqual(getId(), typedOther.getId()) &&
                            Intrinsics.areEqual(text, typedOther.text) &&
                            Intrinsics.areEqual(secondaryText, typedOther.secondaryText) &&
                            Intrinsics.areEqual(backgroundColor, typedOther.backgroundColor) &&
                            Intrinsics.areEqual(swipeActions, typedOther.swipeActions) &&
                            Intrinsics.areEqual(this.getParcel(), typedOther.getParcel()) &&
                            Intrinsics.areEqual(this.getPositionInBox(), typedOther.getPositionInBox());
        }

    }

    /**
     * Per-field change flags for a note; only the five view parts that bindPayload can refresh
     * have a flag.
     */
    public static final class NotePayload {

        private final boolean textChanged;

        private final boolean secondaryTextChanged;

        private final boolean backgroundChanged;

        private final boolean swipeActionsChanged;

        private final boolean positionInBoxChanged;

        public NotePayload(
                final boolean textChanged,
                final boolean secondaryTextChanged,
                final boolean backgroundChanged,
                final boolean swipeActionsChanged,
                final boolean positionInBoxChanged) {
            this.textChanged = textChanged;
            this.secondaryTextChanged = secondaryTextChanged;
            this.backgroundChanged = backgroundChanged;
            this.swipeActionsChanged = swipeActionsChanged;
            this.positionInBoxChanged = positionInBoxChanged;
        }

        public final boolean getTextChanged() {
            return textChanged;
        }

        public final boolean getSecondaryTextChanged() {
            return secondaryTextChanged;
        }

        public final boolean getBackgroundChanged() {
            return backgroundChanged;
        }

        public final boolean getSwipeActionsChanged() {
            return swipeActionsChanged;
        }

        public final boolean getPositionInBoxChanged() {
            return positionInBoxChanged;
        }

        public String toString() {
            return "Payload(textChanged=" + textChanged + ", secondaryTextChanged=" + secondaryTextChanged + ", backgroundChanged=" + backgroundChanged + ", swipeActionsChanged=" + swipeActionsChanged + ", positionInBoxChanged=" + positionInBoxChanged + ')';
        }

        /**
         * Booleans count as 1 or 0 under multiplier 31, so textChanged alone gives 31^4 = 923521
         * and positionInBoxChanged alone gives 1.
         */
        public int hashCode() {
            int result = textChanged ? 1 : 0;
            result = result * 31 + (secondaryTextChanged ? 1 : 0);
            result = result * 31 + (backgroundChanged ? 1 : 0);
            result = result * 31 + (swipeActionsChanged ? 1 : 0);
            result = result * 31 + (positionInBoxChanged ? 1 : 0);
            return result;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof NotePayload)) return false;
            NotePayload typedOther = (NotePayload)other;
            return
                    textChanged == typedOther.textChanged &&
                            secondaryTextChanged == typedOther.secondaryTextChanged &&
                            backgroundChanged == typedOther.backgroundChanged &&
                            swipeActionsChanged == typedOther.swipeActionsChanged &&
                            positionInBoxChanged == typedOther.positionInBoxChanged;
        }

    }

}
