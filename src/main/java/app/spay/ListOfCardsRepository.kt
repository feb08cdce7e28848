package app.spay

/** What the card-list load works with: the session store of the payment and its server calls (an OtpApi). */
class ListOfCardsRepository(
    val viewModel: SdkComponent,
    val paymentStateHolder: PaymentStateHolder,
)
