package app.spay;

/** An action on the payment sheet, handled by its view model's handleAction (PaymentViewModel3). */
public abstract class ScreenAction {
}
