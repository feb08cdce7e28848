/*
 * Steps of the payment screen; submitForm chooses its action from the current value.
 */
package ru.cynetro.vseinstrumenti.ui.payment

enum class PaymentStage {
    INITIAL, CONTACT_INFO
}
