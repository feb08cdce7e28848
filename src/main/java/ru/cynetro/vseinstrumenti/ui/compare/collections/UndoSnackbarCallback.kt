/*
 * Snackbar action that reloads the comparison collections through the shared view model.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import com.google.android.material.snackbar.Snackbar

internal class UndoSnackbarCallback(private val fragment: ComparisonCollectionsFragment) :
    (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        fragment.vm.loadCollections()
    }
}
