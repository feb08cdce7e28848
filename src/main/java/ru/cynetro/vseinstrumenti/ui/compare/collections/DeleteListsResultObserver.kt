/*
 * Offers undo after lists are deleted. A pair holding a collection id and its product ids closes
 * the dialog and shows a delete snackbar whose action reloads them through DeleteUndoAction.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class DeleteListsResultObserver(private val fragment: ComparisonCollectionsFragment) :
    (Pair<String, List<String>>?) -> Unit {

    override fun invoke(t: Pair<String, List<String>>?) {
        with(fragment) {
            val collectionId = t?.first
            val collectionIds = t?.second
            // A null pair does nothing, and so does a pair with a null part; both are simply
            // ignored.
            if (collectionId != null && collectionIds != null) {
                dismissCustomDialog()
                showComparisonListDeleteSnackbar(action = DeleteUndoAction(
                    this@with, collectionId = collectionId, collectionIds = collectionIds))
            }
        }
    }
}
