/*
 * Binds list items that carry an image, a text and an optional button text onto the root view of a
 * WidgetFullScreenBinding. The delegate hands ImageTextPredicate and ImageTextInflater to its
 * BindingListAdapter superclass, which use them to pick matching items and create the binding. In
 * diffPayload, ImageTextViewData compares itself with an older item and builds an ImageTextPayload
 * of per-field change flags. bindPayload reads those flags to reset only the changed parts, while
 * bind sets all three values.
 */
package ui.list.delegates;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.list.BindingListAdapter;
import app.ui.list.ListItem;
import richtext.ActionIcon;
import richtext.Clause;
import ui.binding.WidgetFullScreenBinding;

public final class ImageTextDelegate
        extends BindingListAdapter<ImageTextDelegate.ImageTextViewData, WidgetFullScreenBinding> {

    public ImageTextDelegate() {
        super(ImageTextPredicate.INSTANCE, ImageTextInflater.INSTANCE);
    }

    /**
     * Writes every field onto the root view, including a null button text, which is passed through
     * as is.
     */
    @Override
    protected void bind(WidgetFullScreenBinding binding, ImageTextDelegate.ImageTextViewData viewData) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        binding.getRoot().setImage(viewData.getImage());
        binding.getRoot().setText(viewData.getText());
        binding.getRoot().setButtonText(viewData.getButtonText());
    }

    /**
     * The payload must be an ImageTextPayload, of the kind ImageTextViewData.diffPayload builds;
     * any other type fails the cast with ClassCastException. Flags left false keep what the view
     * already shows, so a payload with only textChanged set touches just the text.
     */
    @Override
    protected void bindPayload(WidgetFullScreenBinding binding, ImageTextDelegate.ImageTextViewData viewData, Object payload) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        Intrinsics.checkNotNullParameter(payload, "payload");
        ImageTextPayload typedPayload = (ImageTextPayload)payload;
        if (typedPayload.getImageChanged()) {
            binding.getRoot().setImage(viewData.getImage());
        }
        if (typedPayload.getTextChanged()) {
            binding.getRoot().setText(viewData.getText());
        }
        if (typedPayload.getButtonTextChanged()) {
            binding.getRoot().setButtonText(viewData.getButtonText());
        }
    }

    /**
     * Immutable list item for this delegate; getId supplies the item identity and diffPayload the
     * change flags.
     */
    public static final class ImageTextViewData implements ListItem {

        private final String itemId;

        private final ActionIcon image;

        private final Clause text;

        private final Clause buttonText;

        /**
         * checkNotNullParameter throws if id, image or text is null; buttonText is the only field
         * allowed to be null.
         */
        public ImageTextViewData(
                final String id,
                final ActionIcon image,
                final Clause text,
                final Clause buttonText) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(text, "text");
            itemId = id;
            this.image = image;
            this.text = text;
            this.buttonText = buttonText;
        }

        // Kotlin default-arguments constructor: set bits in mask select the defaults.
        public ImageTextViewData(
                final String id,
                final ActionIcon image,
                final Clause text,
                final Clause buttonText,
                final int mask,
                final DefaultConstructorMarker marker) {
            // Bit value 8 stands for the fourth argument, buttonText: a mask of 8 passes null in
            // its place whatever was given.
            this(
                    id,
                    image,
                    text,
                    (mask & 8) != 0 ? null : buttonText
            );
        }

        @Override
        public String getId() {
            return itemId;
        }

        @Override
        public Object diffPayload(final Object oldItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            ImageTextViewData oldViewData =
                    (oldItem instanceof ImageTextViewData) ? (ImageTextViewData)oldItem : null;
            return ((oldViewData == null) ? null :
                    new ImageTextPayload(
                            !Intrinsics.areEqual(oldViewData.getImage(), getImage()),
                            !Intrinsics.areEqual(oldViewData.getText(), getText()),
                            !Intrinsics.areEqual(oldViewData.getButtonText(), getButtonText())
                    )
            );
        }

        public final ActionIcon getImage() {
            return image;
        }

        public final Clause getText() {
            return text;
        }

        public final Clause getButtonText() {
            return buttonText;
        }

        public String toString() {
            return "ViewData(id=" + this.getId() + ", image=" + image + ", text=" + text + ", buttonText=" + buttonText + ')';
        }

        /**
         * Folds id, image, text and buttonText with multiplier 31, with a null buttonText adding
         * 0, so it covers the same four fields that equals compares.
         */
        public int hashCode() {
            int result = getId().hashCode();
            result = result * 31 + image.hashCode();
            result = result * 31 + text.hashCode();
            result = result * 31 + ((buttonText == null) ? 0 : buttonText.hashCode());
            return result;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ImageTextViewData)) return false;
            ImageTextViewData typedOther = (ImageTextViewData)other;
            return
                    Intrinsics.areEqual(getId(), typedOther.getId()) &&
                    Intrinsics.areEqual(image, typedOther.image) &&
                    Intrinsics.areEqual(text, typedOther.text) &&
                    Intrinsics.areEqual(buttonText, typedOther.buttonText);
        }

    }

    /**
     * Change flags for one item, one per view field; two payloads with the same flags are equal.
     */
    public static final class ImageTextPayload {

        private final boolean imageChanged;

        private final boolean textChanged;

        private final boolean buttonTextChanged;

        public ImageTextPayload(
                final boolean imageChanged,
                final boolean textChanged,
                final boolean buttonTextChanged) {
            this.imageChanged = imageChanged;
            this.textChanged = textChanged;
            this.buttonTextChanged = buttonTextChanged;
        }

        public final boolean getImageChanged() {
            return imageChanged;
        }

        public final boolean getTextChanged() {
            return textChanged;
        }

        public final boolean getButtonTextChanged() {
            return buttonTextChanged;
        }

        public String toString() {
            return "Payload(imageChanged=" + imageChanged + ", textChanged=" + textChanged + ", buttonTextChanged=" + buttonTextChanged + ')';
        }

        /**
         * Booleans count as 1 or 0 under multiplier 31, so imageChanged alone gives 1 * 31 * 31 =
         * 961 and all three flags give 961 + 31 + 1 = 993.
         */
        public int hashCode() {
            int result = imageChanged ? 1 : 0;
            result = result * 31 + (textChanged ? 1 : 0);
            result = result * 31 + (buttonTextChanged ? 1 : 0);
            return result;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ImageTextPayload)) return false;
            ImageTextPayload typedOther = (ImageTextPayload)other;
            return
                    imageChanged == typedOther.imageChanged &&
                    textChanged == typedOther.textChanged &&
                    buttonTextChanged == typedOther.buttonTextChanged;
        }

    }

}
