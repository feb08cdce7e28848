/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ProcessingState extends AbstractHolder {
    public static final ProcessingState INSTANCE = new ProcessingState();
}
