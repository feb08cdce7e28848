/*
 * Handles a Pair payload of collection id and item ids. If both are present and the comparison is
 * not empty, it clears memory storage, closes the dialog and shows a delete snackbar. Any other
 * payload is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.compare

class ComparisonDeleteConfirmObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        val pair = (it as? Pair<String?, List<String>?>)
        val (collectionId, items) = pair?.first to pair?.second

        if (!vm.isCollectionEmpty() && collectionId != null && items != null) {
            memoryStorage.clear()
            dismissCustomDialog()
            showComparisonListDeleteSnackbar(
                action = ComparisonDeleteCollectionAction(fragment, collectionId, items)
            )
        }
    }
}
