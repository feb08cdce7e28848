package app.spay

/** The helper the payment sheet takes when the SDK is set up (PaymentBottomSheetFragment.bindListeners). */
class SdkHelper
