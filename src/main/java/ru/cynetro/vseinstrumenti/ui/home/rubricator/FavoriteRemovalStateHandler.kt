/*
 * Drives the UI while a favorite manufacturer is removed: the favorite menu item is disabled only
 * during Loading, whose loading dialog action disposes the favorite makes requests.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState

class FavoriteRemovalStateHandler(private val fragment: RubricatorFragment) : Function1<LoadState<*>, Unit> {
    override fun invoke(it: LoadState<*>) {
        with(fragment) {
            val isNotLoading = it !is LoadState.Loading
            setFavoriteItemEnabled(isNotLoading)
            when (it) {
                is LoadState.SuccessState<*> -> {
                    dismissCustomDialog()
                    // Passes false where the add handler passes true, and shows no confirmation
                    // snackbar.
                    fillFavoriteMenuItem(false)
                }
                is LoadState.Idle<*> -> Unit
                is LoadState.Loading<*> -> showLoadingDialog(RefreshFavoriteMakesAction(fragment))
                is LoadState.ErrorState<*> -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, it.error)
                }
            }
        }
    }
}
