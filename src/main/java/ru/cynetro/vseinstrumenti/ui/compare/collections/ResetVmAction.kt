/*
 * Cancel callback for a wait dialog that cancels the view model's collections job.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class ResetVmAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.cancelCollectionsJob()
        }
    }
}
