package app.spay;

/** An event of the OTP timer screen, handled by its view model's handleEvent. */
public abstract class TimerEvent {
}
