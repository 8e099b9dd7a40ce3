/*
 * Looks up the adapter of the RecyclerView in a MaterialDialog's content layout, as a Kotlin
 * extension on the dialog.
 */
package app.listadapter;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ListAdapterKt {
    public static final RecyclerView.Adapter<?> getListAdapter(MaterialDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "$this$getListAdapter");
        RecyclerView view = dialog.getView().getContentLayout().getRecyclerView();
        // Returns null when the content layout holds no RecyclerView.
        return view != null ? view.getAdapter() : null;
    }
}
