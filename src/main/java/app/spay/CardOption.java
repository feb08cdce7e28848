package app.spay;

/** An event of the instalment (BNPL) screen, sent to its view model's handleEvent. */
public abstract class CardOption {
}
