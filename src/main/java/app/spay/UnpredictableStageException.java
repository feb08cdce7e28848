/*
 * IllegalStateException with a fixed message, also offered as one shared INSTANCE.
 */
package app.spay;

public final class UnpredictableStageException extends IllegalStateException {
    public static final UnpredictableStageException INSTANCE = new UnpredictableStageException();

    public UnpredictableStageException() {
        super("Unpredictable stage");
    }
}
