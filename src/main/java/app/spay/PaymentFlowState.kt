package app.spay

/** The state of the payment flow that PaymentFlowHolder keeps; nothing in the SDK sets it yet. */
internal class PaymentFlowState
