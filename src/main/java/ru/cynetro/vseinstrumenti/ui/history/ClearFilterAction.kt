package ru.cynetro.vseinstrumenti.ui.history

/**
 * Reloads the orders by calling loadOrders with its default arguments.
 */
internal class ClearFilterAction(private val fragment: HistoryFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.loadOrders()
    }
}
