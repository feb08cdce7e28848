/*
 * Snackbar action that reloads the selected collection's products with the captured restore flag;
 * with no selected collection it does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import com.google.android.material.snackbar.Snackbar

internal class ComparisonRestoreSnackbarAction(
    private val fragment: ComparisonFragment,
    private val restore: Boolean
) : (Snackbar) -> Unit {
    override operator fun invoke(it: Snackbar) {
        val selectedCollectionId = fragment.vm.getSelectedCollectionId()

        if (selectedCollectionId != null) {
            fragment.vm.loadProducts(
                selectedCollectionId,
                isRestore = restore
            )
        }
    }
}
