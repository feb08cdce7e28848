/*
 * Drives the UI while a manufacturer is added to favorites: the favorite menu item is disabled
 * only during Loading, which shows a loading dialog with a FavoriteMakesRefresher action; success
 * dismisses it, fills the menu item and confirms with a snackbar, and an error dismisses it and
 * shows a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class FavoriteStateHandler(private val fragment: RubricatorFragment) : Function1<LoadState<*>, Unit> {
    override fun invoke(it: LoadState<*>) {
        with(fragment) {
            val isNotLoading = it !is LoadState.Loading
            setFavoriteItemEnabled(isNotLoading)
            when (it) {
                is LoadState.SuccessState<*> -> {
                    dismissCustomDialog()
                    fillFavoriteMenuItem(true)
                    requireContext().showCustomSnackbar(binding.root, resources.getString(R.string.add_make_snackbar), iconRes = R.drawable.favorite_state_icon)
                }
                is LoadState.Idle<*> -> Unit
                is LoadState.Loading<*> -> showLoadingDialog(FavoriteMakesRefresher(fragment))
                is LoadState.ErrorState<*> -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, it.error)
                }
            }
        }
    }
}
