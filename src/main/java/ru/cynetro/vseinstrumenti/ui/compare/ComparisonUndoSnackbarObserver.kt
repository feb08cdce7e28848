/*
 * After a deletion, closes the dialog, clears memory storage and shows a product-deleted snackbar.
 * Its action receives the triple and the triple's second element as the collection id.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes

class ComparisonUndoSnackbarObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        // A payload that is not a Triple gives null; the snackbar still shows, but its action then
        // does nothing.
        val triple = it as? Triple<String, String, CompareItemId>?
        dismissCustomDialog()
        val collectionId = triple?.second
        memoryStorage.clear()
        requireContext().showSnackbarRes(
            view = binding.root,
            resourceId = R.string.product_deleted,
            actionText = 2132017824,
            onClick = ComparisonUndoSnackbarAction(triple, collectionId, fragment),
            sideMargin = dpToPx(8)
        )
        Unit
    }
}
