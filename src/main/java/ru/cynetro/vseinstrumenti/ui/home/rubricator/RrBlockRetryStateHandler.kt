/*
 * Drives the rr block's loading UI from a load state: Loading shows a dialog whose action disposes
 * the listing view model's subscriptions, success refreshes the adapter's favorite ids and
 * dismisses the dialog, and an error opens an error dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState

/**
 * Same as RrBlockStateHandler, except the loading dialog gets RefreshListingAction. Favorite marks
 * still come from memoryStorage.
 */
class RrBlockRetryStateHandler(private val fragment: RubricatorFragment) : Function1<LoadState<*>, Unit> {
    override fun invoke(it: LoadState<*>) {
        with(fragment) {
            when (it) {
                is LoadState.SuccessState<*> -> {
                    rrBlockAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                }
                is LoadState.Idle<*> -> Unit
                is LoadState.Loading<*> -> showLoadingDialog(RefreshListingAction(fragment))
                is LoadState.ErrorState<*> -> showErrorDialog(it.error)
            }
        }
    }
}
