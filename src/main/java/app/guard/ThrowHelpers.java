/*
 * Static methods that always throw IllegalArgumentException or IllegalStateException with the
 * caller's message, so none of them returns normally.
 */
package app.guard;

/**
 * Helpers that throw the given message as an exception.
 */
public abstract class ThrowHelpers {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The Void return type lets a call stand where a value is expected, as in return
     * throwIllegalArgumentNothing(msg), yet it still never returns.
     */
    public static final Void throwIllegalArgumentNothing(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void throwIllegalStateNothing(String message) {
        throw new IllegalStateException(message);
    }
}
