package app.spay;

/** An action of the user on an SDK screen. */
public abstract class UiAction {
}
