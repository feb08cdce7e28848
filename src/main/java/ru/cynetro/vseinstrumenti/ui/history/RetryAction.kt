/*
 * Retries by asking the view model to reload the user.
 */
package ru.cynetro.vseinstrumenti.ui.history

internal class RetryAction(private val fragment: HistoryFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.loadUser()
    }
}
