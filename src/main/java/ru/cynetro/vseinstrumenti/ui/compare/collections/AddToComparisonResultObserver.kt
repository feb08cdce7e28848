package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarResDefaults

/**
 * Handles emptyState events. On success it shows a snackbar whose button reloads collections.
 * Dismissing that snackbar records the hint as shown and resets compare statuses. Cancelling the
 * wait dialog cancels the empty job.
 */
internal class AddToComparisonResultObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.SuccessState -> {
                    dismissCustomDialog()
                    requireContext().showSnackbarResDefaults(
                        root = binding.root,
                        messageId = 2132018519,
                        buttonTextId = 2132017824,
                        callback = UndoSnackbarCallback(this),
                        iconId = 2131231639,
                        duration = 0,
                        bottomMargin = dpToPx(8),
                        onDismiss = SnackbarDismissAction(this),
                        anchorToTop = false)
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
