/*
 * Singleton two-argument function that inflates a SwipeItemBinding; NoteDelegate hands it to its
 * superclass to create row views.
 */
package ui.list.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.binding.SwipeItemBinding;

final class NoteInflater
        extends Lambda<SwipeItemBinding>
        implements Function2<LayoutInflater, ViewGroup, SwipeItemBinding> {

    public static final NoteInflater INSTANCE = new NoteInflater();

    NoteInflater() {
        super(2);
    }

    @Override
    public final SwipeItemBinding invoke(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // False keeps the view detached; the parent only supplies layout parameters.
        return SwipeItemBinding.inflate(layoutInflater, parent, false);
    }

}
