/*
 * Static factories for repeat bounds built on RepeatImpl, which pass -1 for the unbounded side.
 * none returns null rather than an object, so callers must handle null.
 */
package app.parser;

import parsing.RepeatImpl;

public abstract class Repeat {

    protected Repeat() {
        // Decreases visibility of the default constructor
    }

    public static Repeat none() {
        return null;
    }

    public static Repeat atLeast(int max) {
        return new RepeatImpl(-1, max, false);
    }

    public static Repeat atMost(int max) {
        return new RepeatImpl(max, -1, false);
    }

    public static Repeat any() {
        return new RepeatImpl(-1, -1, true);
    }
}
