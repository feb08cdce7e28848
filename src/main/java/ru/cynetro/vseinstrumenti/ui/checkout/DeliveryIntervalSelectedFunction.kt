/*
 * Two-argument callback that passes a chosen delivery date and interval unchanged to the checkout
 * fragment's onDeliveryIntervalSelected.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.data.model.Interval

internal class DeliveryIntervalSelectedFunction(private val fragment: CheckoutFragment) : (DeliveryDate, Interval) -> Unit {
    override fun invoke(deliveryDate: DeliveryDate, interval: Interval) = fragment.run {
        onDeliveryIntervalSelected(deliveryDate, interval)
    }
}
