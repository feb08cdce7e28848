/*
 * Retry action for the bound state views that reloads the initial comparison data.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class RefreshAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.loadInitialData()
        }
    }
}
