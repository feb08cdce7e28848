/*
 * Static failure helpers: fail throws an IllegalStateException built from the message, so its Void
 * return never completes normally.
 */
package app.checks;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Checks {

    private static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public static final Void fail(final String messageTemplate) {
        throw new IllegalStateException(
                messageTemplate.toString()
        );
    }

    public static Void failDefault(String message, int defaults, Object marker) {
        // Bit 0 of defaults replaces the message with a fixed text.
        if ((defaults & 1) != 0) {
            message = "should not be called";
        }
        return Checks.fail(message);
    }
}
