package app.spay;

/** An event of an SDK screen that its view model handles (PaymentViewModel2.handleEvent). */
public abstract class UiEvent {
}
