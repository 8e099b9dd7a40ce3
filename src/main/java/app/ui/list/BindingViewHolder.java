/*
 * Holds a row's ViewBinding, whose root becomes the holder's itemView, together with the last
 * ListItem bound. BindingListAdapter sets the item on each bind, so item is null until the first
 * bind.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder <ViewData extends ListItem, Binding extends ViewBinding> extends RecyclerView.ViewHolder {

    private final Binding binding;
    private ViewData item;

    public BindingViewHolder(Binding binding) {
        // super must run first, so a null binding fails at getRoot() before the check below.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final Binding getBinding() {
        return this.binding;
    }

    public final ViewData getItem() {
        return this.item;
    }

    public final void setItem(ViewData item) {
        this.item = item;
    }
}
