package app.spay;

/** An action of the card-binding button screen, sent to its view model's onScreenAction. */
public interface NetworkOption {
}
