package app.ui.list;

import runtime.Checks;

import exceptions.UnmatchedBranchException;

public final class PositionLabelsKt {

    /**
     * Maps each of the five positions to a fixed label. Any other value throws
     * UnmatchedBranchException.
     */
    public static final String label(PositionAware.Position $this$label) {
        Checks.checkParameterNotNull($this$label, "<this>");
        String label;
        if (Checks.areEqual($this$label, PositionAware.Position.BottomPosition.INSTANCE)) {
            label = "Bottom";
        } else if (Checks.areEqual($this$label, PositionAware.Position.MiddlePosition.INSTANCE)) {
            label = "Middle";
        } else if (Checks.areEqual($this$label, PositionAware.Position.OutOfBoxPosition.INSTANCE)) {
            label = "OutOfBox";
        } else if (Checks.areEqual($this$label, PositionAware.Position.SinglePosition.INSTANCE)) {
            label = "Single";
        } else {
            // Top is checked last, so a value that matches none of the five ends here.
            if (!Checks.areEqual($this$label, PositionAware.Position.TopPosition.INSTANCE)) {
                throw new UnmatchedBranchException();
            }
            label = "Top";
        }
        return label;
    }

}
