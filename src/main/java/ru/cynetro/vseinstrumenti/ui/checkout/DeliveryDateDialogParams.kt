/*
 * Carries a list of dates and an intervals flag for a delivery date dialog.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

data class DeliveryDateDialogParams(
    val dates: List<*>?,
    val withIntervals: Boolean
)
