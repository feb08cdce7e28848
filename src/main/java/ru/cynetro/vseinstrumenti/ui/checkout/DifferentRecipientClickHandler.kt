/*
 * On click, logs a DIFFERENT_PERSON_CLICK checkout event at the order step, then opens the
 * other-recipient screen; the argument is not used.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.data.analytics.CheckoutAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutType

internal class DifferentRecipientClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        analyticsManager.trackCheckout(CheckoutType.STEP_ORDER, CheckoutAction.DIFFERENT_PERSON_CLICK)
        startOtherRecipientActivity()
    }

}
