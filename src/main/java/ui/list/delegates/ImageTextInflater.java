/*
 * Singleton two-argument function that inflates a WidgetFullScreenBinding; ImageTextDelegate hands
 * it to its superclass as the way to create item views.
 */
package ui.list.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.binding.WidgetFullScreenBinding;

final class ImageTextInflater
        extends Lambda<WidgetFullScreenBinding>
        implements Function2<LayoutInflater, ViewGroup, WidgetFullScreenBinding> {

    public static final ImageTextInflater INSTANCE = new ImageTextInflater();

    ImageTextInflater() {
        super(2);
    }

    @Override
    public final WidgetFullScreenBinding invoke(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false keeps the new view detached; the parent only supplies layout parameters,
        // and attaching the view is left to the list.
        return WidgetFullScreenBinding.inflate(layoutInflater, parent, false);
    }

}
