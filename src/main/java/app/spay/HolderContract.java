package app.spay;

/** An event of the pay-methods screen, sent to its view model's handleEvent. */
public interface HolderContract {
}
