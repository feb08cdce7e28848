package app.spay

/** The payment sheet's lifecycle steps (PaymentBottomSheetFragment onCreate/onPause/onResume/dismiss); each holds the sheet. */
internal class PaymentSheetCreateLambda(val sheet: PaymentBottomSheetFragment) : () -> Unit {
    /** The sheet's view model's onDismiss: once the merchant is told how the payment ended, the SDK's screen closes too. */
    override fun invoke() {
        sheet.activity?.finish()
    }
}

internal class PaymentSheetPauseLambda(val sheet: PaymentBottomSheetFragment)

internal class PaymentSheetResumeLambda(val sheet: PaymentBottomSheetFragment)

/** Tells the sheet's view model that the sheet closed (DismissAction: the merchant's callback hears how it ended). */
internal class PaymentSheetDismissLambda(val sheet: PaymentBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.handleAction(DismissAction)
    }
}
