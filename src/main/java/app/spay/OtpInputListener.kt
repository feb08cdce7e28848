package app.spay

/** The code screen's listener of its code field (SpayOtpTextView.spayOtpListener): OtpTextWatcher hands each change to the screen's OtpViewModel. */
internal class OtpInputListener(@JvmField val host: OtpFragment) : MarkerInterface
