/*
 * Shows list items that carry a single rich-text clause in the TextView of a TextViewBinding. The
 * delegate gives TextPredicate and TextInflater to BindingListAdapter. bind always rebinds the
 * clause, while bindPayload rebinds it only when the TextPayload built by TextViewData.diffPayload
 * says the text changed.
 */
package ui.list.delegates;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.ui.list.BindingListAdapter;
import app.ui.list.ListItem;
import richtext.Clause;
import richtext.ClauseTextKt;
import ui.binding.TextViewBinding;

public final class TextDelegate
        extends BindingListAdapter<TextDelegate.TextViewData, TextViewBinding> {

    public TextDelegate() {
        super(TextPredicate.INSTANCE, TextInflater.INSTANCE);
    }

    @Override
    protected void bind(TextViewBinding binding, TextDelegate.TextViewData viewData) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        // Both bind paths go through bindClause, so full and partial binds render the text the
        // same way.
        TextView textView = binding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.textView");
        ClauseTextKt.bindClause(textView, viewData.getText());
    }

    /**
     * The payload must be a TextPayload; any other type fails the cast. A payload with textChanged
     * false leaves the view untouched.
     */
    @Override
    protected void bindPayload(TextViewBinding binding, TextDelegate.TextViewData viewData, Object payload) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        Intrinsics.checkNotNullParameter(payload, "payload");
        TextPayload typedPayload = (TextPayload)payload;
        if (typedPayload.getTextChanged()) {
            TextView textView = binding.textView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.textView");
            ClauseTextKt.bindClause(textView, viewData.getText());
        }
    }

    /**
     * Immutable item with a non-null id and text; a null for either throws in the constructor.
     */
    public static final class TextViewData implements ListItem {

        private final String itemId;

        private final Clause text;

        public TextViewData(
                final String id,
                final Clause text) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            itemId = id;
            this.text = text;
        }

        @Override
        public String getId() {
            return itemId;
        }

        @Override
        public Object diffPayload(final Object oldItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            TextViewData oldViewData =
                    (oldItem instanceof TextViewData) ? (TextViewData)oldItem : null;
            return ((oldViewData == null) ? null :
                    new TextPayload(
                            !Intrinsics.areEqual(oldViewData.getText(), getText())
                    )
            );
        }

        public final Clause getText() {
            return text;
        }

        public String toString() {
            return "ViewData(id=" + this.getId() + ", text=" + text + ')';
        }

        /**
         * Id hash times 31 plus the text hash, over the same two fields that equals compares.
         */
        public int hashCode() {
            int result = getId().hashCode();
            result = result * 31 + text.hashCode();
            return result;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof TextViewData)) return false;
            TextViewData typedOther = (TextViewData)other;
            return
                    Intrinsics.areEqual(getId(), typedOther.getId()) &&
                    Intrinsics.areEqual(text, typedOther.text);
        }

    }

    /**
     * Single change flag, read by bindPayload.
     */
    public static final class TextPayload {

        private final boolean textChanged;

        public TextPayload(final boolean textChanged) {
            this.textChanged = textChanged;
        }

        public final boolean getTextChanged() {
            return textChanged;
        }

        public String toString() {
            return "Payload(textChanged=" + textChanged + ')';
        }

        /**
         * Gives 1 when the text changed and 0 otherwise, the same 1-or-0 scheme the other payload
         * types use.
         */
        public int hashCode() {
            return textChanged ? 1 : 0;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof TextPayload)) return false;
            TextPayload typedOther = (TextPayload)other;
            return textChanged == typedOther.textChanged;
        }

    }

}
