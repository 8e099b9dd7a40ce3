/*
 * Singleton one-argument predicate that TextDelegate gives its superclass to accept only
 * TextViewData items; a null item throws.
 */
package ui.list.delegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.list.ListItem;
import kotlin.jvm.functions.Function1;

final class TextPredicate extends Lambda<Boolean> implements Function1<ListItem, Boolean> {

    public static final TextPredicate INSTANCE = new TextPredicate();

    TextPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(final ListItem item) {
        // Boxes the primitive result to satisfy the Function1 interface.
        return isViewData(item);
    }

    public final boolean isViewData(final ListItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return (item instanceof TextDelegate.TextViewData);
    }

}
