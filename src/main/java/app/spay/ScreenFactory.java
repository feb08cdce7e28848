package app.spay;

/**
 * Abstract base whose subclasses must supply the payment Amount.
 */
public abstract class ScreenFactory {
    public abstract Amount getAmount();
}
