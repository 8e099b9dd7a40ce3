/*
 * Turns a PositionAware.Position into a fixed display label.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class PositionLabelsKt {

    /**
     * Maps each of the five positions to a fixed label. Any other value throws
     * NoWhenBranchMatchedException.
     */
    public static final String label(PositionAware.Position position) {
        // A null position fails here, and the message reports it under the name "<this>".
        Intrinsics.checkNotNullParameter(position, "<this>");
        String label;
        // Checks run in the order Bottom, Middle, OutOfBox, Single, Top. For example,
        // MiddlePosition.INSTANCE fails the first test, passes the second, and returns "Middle".
        if (Intrinsics.areEqual(position, PositionAware.Position.BottomPosition.INSTANCE)) {
            label = "Bottom";
        } else if (Intrinsics.areEqual(position, PositionAware.Position.MiddlePosition.INSTANCE)) {
            label = "Middle";
        } else if (Intrinsics.areEqual(position, PositionAware.Position.OutOfBoxPosition.INSTANCE)) {
            label = "OutOfBox";
        } else if (Intrinsics.areEqual(position, PositionAware.Position.SinglePosition.INSTANCE)) {
            label = "Single";
        } else {
            // Top is tested last, so reaching this branch with anything other than
            // TopPosition.INSTANCE throws.
            if (!Intrinsics.areEqual(position, PositionAware.Position.TopPosition.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            label = "Top";
        }
        return label;
    }

}
