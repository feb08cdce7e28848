/*
 * Singleton marker stage with no fields, shared through INSTANCE.
 */
package app.spay;

public final class DeclinedState extends Stage {
    public static final DeclinedState INSTANCE = new DeclinedState();
}
