/*
 * Marks a list item that knows where it sits within a grouped box of rows, read and set through
 * the two accessors. Position is a closed set of five singletons, compared against each class's
 * INSTANCE.
 */
package app.ui.list;

public interface PositionAware extends ListItem {

    Position getPositionInBox();
    void setPositionInBox(Position position);

    abstract class Position {
        /**
         * Being private, this constructor allows only the nested classes to extend Position, and
         * each of those has a private constructor too, so INSTANCE is the only value of each.
         */
        private Position() {}

        public static final class TopPosition extends Position {

            public static final TopPosition INSTANCE = new TopPosition();

            private TopPosition() {
            }
        }

        public static final class BottomPosition extends Position {

            public static final BottomPosition INSTANCE = new BottomPosition();

            private BottomPosition() {
            }
        }

        public static final class MiddlePosition extends Position {

            public static final MiddlePosition INSTANCE = new MiddlePosition();

            private MiddlePosition() {
            }
        }

        public static final class OutOfBoxPosition extends Position {

            public static final OutOfBoxPosition INSTANCE = new OutOfBoxPosition();

            private OutOfBoxPosition() {
            }
        }

        public static final class SinglePosition extends Position {

            public static final SinglePosition INSTANCE = new SinglePosition();

            private SinglePosition() {
            }
        }
    }

}
