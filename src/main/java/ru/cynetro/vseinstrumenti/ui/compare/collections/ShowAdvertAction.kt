/*
 * Cancel callback for the advert progress dialog that cancels the running advert search.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class ShowAdvertAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            advertViewModel.cancelSearch()
        }
    }
}
