package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarResDefaults

class ComparisonUndoSnackbarObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        // A payload of another type becomes null, yet the snackbar still shows and its undo action
        // then does nothing.
        val triple = it as? Triple<String, String, CompareItemId>?
        dismissCustomDialog()
        // The triple's second element serves as the collection id.
        val collectionId = triple?.second
        memoryStorage.clear()
        requireContext().showSnackbarResDefaults(
            view = binding.root,
            text = R.string.product_deleted,
            actionTextRes = 2132017824,
            actionListener = ComparisonUndoSnackbarAction(triple, collectionId, fragment),
            actionIconStartRes = R.drawable.ic_undo,
            actionIconEndRes = 0,
            offsetLeft = dpToPx(8),
            showClose = false
        )
    }
}
