/*
 * Singleton two-argument function that inflates a TextViewBinding; TextDelegate hands it to its
 * superclass to create item views.
 */
package ui.list.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.binding.TextViewBinding;

final class TextInflater
        extends Lambda<TextViewBinding>
        implements Function2<LayoutInflater, ViewGroup, TextViewBinding> {

    public static final TextInflater INSTANCE = new TextInflater();

    TextInflater() {
        super(2);
    }

    @Override
    public final TextViewBinding invoke(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // False keeps the view detached; the parent only supplies layout parameters.
        return TextViewBinding.inflate(layoutInflater, parent, false);
    }

}
