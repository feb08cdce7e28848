/*
 * Turns each LoadState from the shared view model's empty-state stream into dialog and snackbar
 * changes on the comparison collections screen. Loading opens the wait dialog, whose cancel button
 * runs RetryListAction. Every other state first closes that dialog. Success then shows an undo
 * snackbar and error shows the parsed error.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes

internal class AddToComparisonResultObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.SuccessState -> {
                    // Closes the wait dialog opened in the Loading branch before the snackbar is
                    // shown.
                    dismissCustomDialog()
                    // The snackbar action runs UndoSnackbarCallback, which reloads the
                    // collections. Its dismissal runs SnackbarDismissAction, which records the
                    // compare hint and resets cached compare statuses. bottomMargin is 8 dp
                    // converted to pixels.
                    requireContext().showSnackbarRes(
                        view = binding.root,
                        resourceId = 2132018519,
                        actionText = 2132017824,
                        onClick = UndoSnackbarCallback(this),
                        iconRes = 2131231639,
                        duration = 0,
                        bottomMargin = dpToPx(8),
                        afterClosedCallback = SnackbarDismissAction(this))
                }
                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, t.error)
                }
                is LoadState.Loading -> {
                    showWaitDialog(RetryListAction(this))
                }
                is LoadState.Idle -> {
                    dismissCustomDialog()
                }
            }
        }
    }
}
