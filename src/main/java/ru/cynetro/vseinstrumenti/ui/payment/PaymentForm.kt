/*
 * Bundles the inputs of one payment form submission passed to PaymentViewModel.submitForm.
 */
package ru.cynetro.vseinstrumenti.ui.payment

data class PaymentForm(
    val orderId: String,
    val email: String?,
    val phone: String,
    val selectedPaymentType: String?
)
