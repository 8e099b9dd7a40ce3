package di.support;

import java.util.Objects;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
public final class Preconditions {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Throws with no message. The argument is returned so the check can be written inline.
        return Objects.requireNonNull(reference);
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNullMessage(T reference, String errorMessage) {
        // The message is passed as is and appears only on failure.
        return Objects.requireNonNull(reference, errorMessage);
    }

    /**
     * Returns the component if non-null, throwing {@link NullPointerException} with a specific message
     * if null. Like {@link #checkNotNull}, but the error message is specific to component methods.
     */
    public static <T> T checkComponentNotNull(T instance) {
        // Used for values read from a host object, such as a component's Context.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
        }
        return instance;
    }

    /**
     * Returns the provided value if non-null, throwing {@link NullPointerException} with a specific
     * message if null. Like {@link #checkNotNull}, but the error message is specific to
     * {@code @Provides} methods.
     */
    public static <T> T checkProvidesNotNull(T instance) {
        // Applied to every provider method result, so a null fails where it is created rather than
        // later where it is used.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
