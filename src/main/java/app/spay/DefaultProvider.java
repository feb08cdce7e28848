/*
 * Singleton Navigator implementation; this class adds only the INSTANCE field.
 */
package app.spay;

public final class DefaultProvider implements Navigator {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
