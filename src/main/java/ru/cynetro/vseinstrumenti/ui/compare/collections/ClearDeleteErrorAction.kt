/*
 * Cancel callback for a wait dialog that cancels the shared view model's compare job.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class ClearDeleteErrorAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.cancelCompareJob()
        }
    }
}
