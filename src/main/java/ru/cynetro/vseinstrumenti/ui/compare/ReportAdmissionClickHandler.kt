/*
 * Exposes a single shared handler taking a Product, as a Kotlin object.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object ReportAdmissionClickHandler {

    fun onReportAdmissionClick(product: Product) {}
}
