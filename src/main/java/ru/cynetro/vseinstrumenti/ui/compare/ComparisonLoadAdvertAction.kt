/*
 * Reruns the advert search with the query the advert view model already holds.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonLoadAdvertAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.advertViewModel.search(fragment.advertViewModel.query)
    }
}
