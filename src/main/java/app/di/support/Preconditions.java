/*
 * Static checks that throw on failure and otherwise return their input or do nothing.
 */
package app.di.support;

public abstract class Preconditions {
    public static Object requireInstance(Object instance) {
        // Calling getClass dereferences the argument, so a null instance throws
        // NullPointerException here.
        instance.getClass();
        return instance;
    }

    public static Object checkNotNull(Object instance, String message) {
        if (instance == null) {
            throw new NullPointerException(message);
        } else {
            return instance;
        }
    }

    public static void checkState(boolean condition, String unformattedErrorMessage, Object... args) {
        if (!condition) {
            // The message is only formatted when the check fails, following String.format rules
            // for args.
            throw new IllegalStateException(String.format(unformattedErrorMessage, args));
        }
    }
}
