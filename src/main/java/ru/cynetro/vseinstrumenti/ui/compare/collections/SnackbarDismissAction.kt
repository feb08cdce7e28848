/*
 * Runs when the add-to-comparison snackbar closes. It marks the compare hint as shown the first
 * time and resets cached compare statuses in memory storage.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class SnackbarDismissAction(private val fragment: ComparisonCollectionsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            if (!preferenceStorage.isCompareHintShown()) {
                preferenceStorage.setCompareHintShown()
            }
            memoryStorage.resetCompareStatuses()
        }
    }
}
