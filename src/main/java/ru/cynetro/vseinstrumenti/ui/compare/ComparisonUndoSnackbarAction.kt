/*
 * Snackbar action that removes an item from the captured collection. It uses the triple's first
 * element as the item id and its third as the position. If either captured value is null, it does
 * nothing.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import com.google.android.material.snackbar.Snackbar

internal class ComparisonUndoSnackbarAction(
    private val triple: Triple<String, String, CompareItemId>?,
    private val collectionId: String?,
    private val fragment: ComparisonFragment
) : (Snackbar) -> Unit {
    override operator fun invoke(it: Snackbar) = fragment.run {
        if (triple != null && collectionId != null) {
            vm.removeProductFromCollection(
                selectedCollectionId = collectionId,
                addedItemId = triple.first,
                addedItemPosition = triple.third
            )
        }
    }
}
