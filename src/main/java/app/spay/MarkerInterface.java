/*
 * Interface with no methods; OtpTextWatcher casts the OTP listener of this type to
 * OtpInputListener.
 */
package app.spay;

public interface MarkerInterface {
}
