/*
 * Models how a screen change is animated: no transition, a disabled transition, or a
 * shared-element transition carrying a view, a transition name and parcelable arguments. The two
 * argument-free kinds are single INSTANCE objects, so they can be compared by identity.
 * SharedElementTransition compares by value over all three fields.
 */
package app.navigation.api;

import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementTransition {
    public static final class NoTransition extends ElementTransition {
        public static final NoTransition INSTANCE = new NoTransition();

        private NoTransition() {
            super(null);
        }
    }

    public static final class DisabledTransition extends ElementTransition {
        public static final DisabledTransition INSTANCE = new DisabledTransition();

        private DisabledTransition() {
            super(null);
        }
    }

    public static final class SharedElementTransition extends ElementTransition {
        private final View view;
        private final String transitionName;
        private final Parcelable transitionArguments;

        public SharedElementTransition(View view, String transitionName, Parcelable transitionArguments) {
            super(null);
            this.view = view;
            this.transitionName = transitionName;
            this.transitionArguments = transitionArguments;
        }

        public final Parcelable getTransitionArguments() {
            return this.transitionArguments;
        }

        public final String getTransitionName() {
            return this.transitionName;
        }

        public final View getView() {
            return this.view;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SharedElementTransition)) {
                return false;
            }
            SharedElementTransition other = (SharedElementTransition) obj;
            // areEqual handles null on either side, so two transitions whose fields are all null
            // are equal.
            if (!Intrinsics.areEqual(this.view, other.view)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.transitionName, other.transitionName)) {
                return false;
            }
            return Intrinsics.areEqual(this.transitionArguments, other.transitionArguments);
        }

        @Override
        public int hashCode() {
            int viewHash = this.view == null ? 0 : this.view.hashCode();
            int nameHash = this.transitionName == null ? 0 : this.transitionName.hashCode();
            // Fields are combined as (view * 31 + name) * 31 + arguments, with null counting as 0;
            // for example hashes 2, 3 and 5 give (62 + 3) * 31 + 5 = 2020.
            int result = (viewHash * 31 + nameHash) * 31;
            return result + (transitionArguments != null ? transitionArguments.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SharedElementTransition(view=" + this.view + ", transitionName=" + this.transitionName + ", transitionArguments=" + this.transitionArguments + ')';
        }
    }

    private ElementTransition() {
    }

    /**
     * The nested subclasses pass null here to reach the private constructor.
     */
    public ElementTransition(DefaultConstructorMarker marker) {
        this();
    }
}
