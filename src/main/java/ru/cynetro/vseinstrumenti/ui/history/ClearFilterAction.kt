package ru.cynetro.vseinstrumenti.ui.history

/**
 * Resets view model state by calling updateState with its default arguments.
 */
internal class ClearFilterAction(private val fragment: HistoryFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.updateState()
    }
}
