/*
 * Follows a favorites refresh with dialogs: loading shows the loading dialog, error shows the
 * error dialog, and idle dismisses it. On success, it compares whether the new data is empty with
 * whether the adapter is empty.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.ui.base.Event

class RefreshStateListener(private val fragment: FavoritesFragment) :
    (LoadState<Favorites>) -> Unit {
    override fun invoke(it: LoadState<Favorites>) {
        with(fragment) {
            when (it) {
                is LoadState.SuccessState -> {
                    val favorites = it.data

                    val isFavoritesEmpty = favorites.total == 0
                    val isEmpty = adapter != null && adapter!!.isEmpty()
                    // If both agree, total 0 republishes the result as a success Event on
                    // initialFavoritesLiveData, and any other total only sets ContentState. If
                    // they disagree, such as total 5 with an empty adapter, the whole list is
                    // reloaded through refresh(). A null adapter counts as non-empty, so total 0
                    // with no adapter also triggers refresh().
                    if (isFavoritesEmpty == isEmpty) {
                        if (favorites.total == 0) {
                            viewModel.initialFavoritesLiveData.value = Event(LoadState.success(favorites))
                        } else {
                            viewModel.setViewState(FavoritesFragment.ViewState.ContentState)
                        }
                    } else {
                        refresh()
                    }
                    dismissCustomDialog()
                }
                is LoadState.Loading -> {
                    showLoadingDialog()
                }
                is LoadState.ErrorState -> {
                    showErrorDialog(it.error)
                }
                else -> {
                    dismissCustomDialog()
                }
            }
        }
    }
}
