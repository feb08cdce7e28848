/*
 * Shared singleton HelperCatalog that adds no members of its own.
 */
package app.spay;

public final class EmptyCatalog extends HelperCatalog {
    public static final EmptyCatalog INSTANCE = new EmptyCatalog();
}
