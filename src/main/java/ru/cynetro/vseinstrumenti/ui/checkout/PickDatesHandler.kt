/*
 * Casts the argument to DeliveryDateDialogParams and opens the date picker with its dates and
 * interval flag; it does nothing when dates is null.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

internal class PickDatesHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val dateParams = value as DeliveryDateDialogParams
        val deliveryDates = dateParams.dates
        if (deliveryDates != null) {
            showPickDatesDialog(deliveryDates, dateParams.withIntervals)
        }
    }

}
