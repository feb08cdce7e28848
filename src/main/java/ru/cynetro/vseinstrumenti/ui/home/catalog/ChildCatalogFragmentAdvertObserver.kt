/*
 * Turns each advert load state into UI on ChildCatalogFragment. Idle dismisses the dialog. Loading
 * shows a progress dialog whose action cancels the advert search. An error shows a snackbar or
 * opens the advert informer. Success opens the informer with the response's advert info.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import app.mvvm.LoadState

class ChildCatalogFragmentAdvertObserver(private val fragment: ChildCatalogFragment) :
    (LoadState<AdvertResponse>) -> Unit {

    override fun invoke(state: LoadState<AdvertResponse>) {
        handleAdvertState(state)
    }

    private fun handleAdvertState(state: LoadState<AdvertResponse>) = with(fragment) {
        when (state) {
            is LoadState.Idle -> dismissCustomDialog()
            is LoadState.Loading -> showProgressDialog(RefreshAdvertAction(fragment))
            is LoadState.ErrorState -> {
                val errorText = advertViewModel.query

                // A non-empty query in the view model wins over the error: the error is then not
                // parsed, and the informer opens with that query as its token.
                if (errorText.isNullOrEmpty()) {

                    val errors = errorParser.parseErrors(state.error)
                    // Falls back to the generic retry message when no error is parsed and also
                    // when the first error's title is empty.
                    val title = errors.firstOrNull()?.title?.ifEmpty { getString(R.string.unknown_error_occurred_try_again_later) }
                        ?: getString(R.string.unknown_error_occurred_try_again_later)
                    requireContext().showCustomSnackbar(binding.root, title)
                    dismissCustomDialog()
                } else {
                    showAdvertInformerDialogFragment(AdvertInfo(token = errorText))
                }
            }
            is LoadState.SuccessState -> {
                val advertInfo = state.data.advertInfo
                showAdvertInformerDialogFragment(advertInfo)
            }
        }
    }
}
