/*
 * Cancel callback for a wait dialog that cancels the view model's empty job.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class RetryListAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.cancelEmptyJob()
        }
    }
}
