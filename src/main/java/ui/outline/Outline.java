package ui.outline;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.ListItem;
import app.ui.list.PositionAware;
import app.ui.list.PositionAware.Position;

/**
 * Places rows in one outlined group: a lone row is Single, else the first is Top, the last Bottom
 * and the rest Middle.
 */
public final class Outline {
    private Outline() {
    }

    public static List<ListItem> group(List<? extends PositionAware> rows) {
        List<ListItem> grouped = new ArrayList<>(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            PositionAware row = rows.get(i);
            if (rows.size() == 1) {
                row.setPositionInBox(Position.SinglePosition.INSTANCE);
            } else if (i == 0) {
                row.setPositionInBox(Position.TopPosition.INSTANCE);
            } else if (i == rows.size() - 1) {
                row.setPositionInBox(Position.BottomPosition.INSTANCE);
            } else {
                row.setPositionInBox(Position.MiddlePosition.INSTANCE);
            }
            grouped.add(row);
        }
        return grouped;
    }
}
