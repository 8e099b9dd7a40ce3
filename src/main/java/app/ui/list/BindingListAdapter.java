/*
 * Base delegate for an AdapterDelegates list that pairs one ListItem subtype with one ViewBinding
 * type. A predicate picks the items the delegate handles, and a factory inflates the binding,
 * which is wrapped in a BindingViewHolder. Subclasses fill the binding. On each bind, the holder
 * first records the item. A non-empty payload list then sends each payload to bindPayload and
 * skips the full bind; an empty list falls back to bind.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapter for a custom ViewBinding class.
 * How to inflate the binding is given by the bindingFactory; binding data to it is done in
 * [bind] and [bindPayload].
 * Any view model [ViewData] used with this adapter is a [ListItem].
 */
public abstract class BindingListAdapter<ViewData extends ListItem, Binding extends ViewBinding> extends AbsListItemAdapterDelegate<ViewData, ListItem, BindingViewHolder<ViewData, Binding>> {

    /**
     * Sees only the item; isForViewType ignores the list and the position.
     */
    private final Function1<ListItem, Boolean> viewTypeMatcher;
    private final Function2<LayoutInflater, ViewGroup, Binding> bindingFactory;

    public BindingListAdapter(Function1<? super ListItem, Boolean> isForViewType, Function2<? super LayoutInflater, ? super ViewGroup, ? extends Binding> bindingFactory) {
        Intrinsics.checkNotNullParameter(isForViewType, "isForViewType");
        Intrinsics.checkNotNullParameter(bindingFactory, "bindingFactory");
        // The casts only narrow the wildcard types to the field types; the functions still receive
        // ListItem, LayoutInflater and ViewGroup values.
        this.viewTypeMatcher = (Function1<ListItem, Boolean>) isForViewType;
        this.bindingFactory = (Function2<LayoutInflater, ViewGroup, Binding>) bindingFactory;
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return viewTypeMatcher.invoke(item);
    }

    @Override
    protected void onBindViewHolder(ViewData item, BindingViewHolder<ViewData, Binding> holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Set before any binding, so holder.getItem() matches the item even when only payloads are
        // applied.
        holder.setItem(item);
        // Example: payloads [a, b] call bindPayload twice and return here, so bind is never
        // called; payloads [] go on to the full bind below.
        if (bindPayloads(holder.getBinding(), item, payloads)) {
            return;
        }

        bind(holder.getBinding(), item);
    }

    @Override
    protected BindingViewHolder<ViewData, Binding> onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // The factory receives the parent as well; whether the view is attached to it is left to
        // the factory.
        Binding binding = bindingFactory.invoke(layoutInflater, parent);
        return new BindingViewHolder<ViewData, Binding>(binding);
    }

    protected abstract void bind(Binding binding, ViewData item);

    protected abstract void bindPayload(Binding binding, ViewData item, Object payload);

    /**
     * Returns true when payloads were present and applied, which tells the caller to skip the full
     * bind.
     */
    private boolean bindPayloads(Binding binding, ViewData item, List<Object> payloads) {
        if (payloads.isEmpty()) {
            return false;
        } else {
            for (Object payload : payloads) {
                bindPayload(binding, item, payload);
            }
            return true;
        }
    }
}
