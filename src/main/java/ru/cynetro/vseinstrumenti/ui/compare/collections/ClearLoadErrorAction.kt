/*
 * Cancel callback for a wait dialog that cancels the view model's collection-ids job.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class ClearLoadErrorAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.cancelCollectionIdsJob()
        }
    }
}
