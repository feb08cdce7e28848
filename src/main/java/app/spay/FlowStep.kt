package app.spay

/** The steps of the payment flow whose cached answers OrderScreenViewModel.resetForStep drops. */
enum class FlowStep {
    QR_CODE, ORDER, PAYMENT_PLAN, AVAILABLE_CARDS, ORDER_REzIDENCE, LOADING, ALL_RESPONSES
}
