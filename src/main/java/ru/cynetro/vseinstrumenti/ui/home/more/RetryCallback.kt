/*
 * Retry action asking the view model, if present, to reload the cabinet source.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

internal class RetryCallback(
    private val fragment: MoreFragment
) : Function0<Unit> {

    override fun invoke() {
        with(fragment) {
            viewModel?.loadCabinetSource()
        }
    }
}
