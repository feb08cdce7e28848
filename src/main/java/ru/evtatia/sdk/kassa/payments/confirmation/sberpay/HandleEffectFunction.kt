/*
 * Routes each view-model effect to the fragment: StartSberPay passes its token, merchant login,
 * order id and order number to startSberPay, and CloseDialog dismisses the parent fragment only
 * when it is a MainDialogFragment.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment

internal class HandleEffectFunction(
    private val receiver: SberPayConfirmationFragment,
) : (SberPayConfirmationContract.Effect) -> Unit {

    override fun invoke(effect: SberPayConfirmationContract.Effect) {
        when (effect) {
            is SberPayConfirmationContract.Effect.StartSberPay ->
                receiver.startSberPay(effect.accessToken, effect.merchantLogin, effect.orderId, effect.orderNumber)

            // closes the hosting dialog, if there is one
            is SberPayConfirmationContract.Effect.CloseDialog ->
                (receiver.parentFragment as? MainDialogFragment)?.dismiss()
        }
    }
}
