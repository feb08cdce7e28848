/*
 * Shows the closed-order success alert, choosing organization or personal wording for both title
 * and message from isLegalPerson.
 */
package ru.cynetro.vseinstrumenti.ui.history

import ru.cynetro.vseinstrumenti.R

class SuccessAlertListener(private val fragment: HistoryFragment) : Function1<Boolean, Unit> {

    override fun invoke(isLegalPerson: Boolean) {
        val title =
            fragment.getString(if (isLegalPerson) R.string.refused_orders_closed_order_popup_title_for_organization else R.string.refused_orders_closed_order_popup_title)
        val message =
            if (isLegalPerson) fragment.getString(R.string.refused_orders_closed_order_popup_message_for_organization)
            else fragment.getString(R.string.refused_orders_closed_order_popup_message)
        // Note the argument order: message first, then title.
        fragment.showSuccessAlert(message, title)
    }
}
