/*
 * Pushes a loaded Orders result into the history fragment's adapter and updates the user informer.
 */
package ru.cynetro.vseinstrumenti.ui.history

import ru.cynetro.vseinstrumenti.data.model.Orders

class OrdersLoadedListener(private val fragment: HistoryFragment) : Function1<Orders, Unit> {

    override fun invoke(data: Orders) {
        val loadedOrders = data.items
        // Falls back to the view model's current user when the response carries none; both may be
        // null.
        val selectedUser = data.user ?: fragment.viewModel.getCurrentUser().value
        fragment.setUserInformer(selectedUser)
        // A null adapter makes this false, so the else branch runs and its setItems call does
        // nothing.
        if (fragment.adapter?.isEmpty() == true) {
            // Into an empty adapter, items are set only when no page load is running and the
            // response is not empty.
            if (!fragment.viewModel.isPageLoading() && !data.isEmpty()) {
                fragment.adapter?.removeItemAt(data.total)
                loadedOrders?.let {
                    fragment.adapter?.setItems(it)
                }
            }
        } else {
            loadedOrders?.let {
                fragment.adapter?.setItems(it)
            }
        }
    }
}
