/*
 * Lets DiffUtil compare two ListItem lists. Rows with equal ids count as the same item, equals
 * decides whether the contents changed, and the new item's diffPayload of the old item becomes the
 * change payload. The lists are kept by reference, not copied.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListItemDiffCallback extends DiffUtil.Callback {

    private final List<ListItem> oldItems;
    private final List<ListItem> newItems;

    public ListItemDiffCallback(List<? extends ListItem> oldList, List<? extends ListItem> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldItems = (List<ListItem>) oldList;
        this.newItems = (List<ListItem>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses null-safe equals on the whole item, so the item's equals defines what counts as
        // changed.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem old = this.oldItems.get(oldItemPosition);
        ListItem updated = this.newItems.get(newItemPosition);
        return Intrinsics.areEqual(old.getId(), updated.getId());
    }

    /**
     * DiffUtil asks for a payload only for pairs with the same id whose contents differ. A null
     * result leads to a rebind with no payload, which reaches bind rather than bindPayload.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ListItem old = this.oldItems.get(oldItemPosition);
        return this.newItems.get(newItemPosition).diffPayload(old);
    }


    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
