package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState

class RrBlockStateHandler(private val fragment: RubricatorFragment) : Function1<LoadState<*>, Unit> {
    override fun invoke(it: LoadState<*>) {
        with(fragment) {
            when (it) {
                is LoadState.SuccessState<*> -> {
                    // Favorite marks come from memoryStorage, not the success payload. Errors use
                    // a dialog rather than a snackbar.
                    rrBlockAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                }
                is LoadState.Idle<*> -> Unit
                is LoadState.Loading<*> -> showLoadingDialog(ListingRefresher(fragment))
                is LoadState.ErrorState<*> -> showErrorDialog(it.error)
            }
        }
    }
}
