/*
 * Singleton marker stage with no fields, shared through INSTANCE.
 */
package app.spay;

public final class SecondaryState extends Stage {
    public static final SecondaryState INSTANCE = new SecondaryState();
}
