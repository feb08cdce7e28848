/*
 * Shared singleton AbstractState that has no fields of its own.
 */
package app.spay;

public final class EmptyState extends AbstractState {
    public static final EmptyState INSTANCE = new EmptyState();
}
