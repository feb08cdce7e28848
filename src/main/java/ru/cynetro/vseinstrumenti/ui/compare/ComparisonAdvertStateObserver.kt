/*
 * Maps each advert lookup state to the comparison screen. Success opens the informer dialog with
 * the response's advert info. Loading shows a progress dialog whose action reruns the search. Idle
 * closes the custom dialog. Errors either reopen the informer dialog from the saved query or show
 * a snackbar. All calls go through the fragment given at construction, so it must be invoked while
 * that fragment's binding and view models exist.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import app.mvvm.LoadState

class ComparisonAdvertStateObserver(private val fragment: ComparisonFragment) : (LoadState<*>) -> Unit {
    override operator fun invoke(loadState: LoadState<*>) = with(fragment) {
        when (loadState) {
            is LoadState.SuccessState<*> -> {
                // The cast expects an AdvertResponse payload; any other success type throws
                // ClassCastException.
                val advertInfo = (loadState.data as AdvertResponse).advertInfo
                showAdvertInformerDialogFragment(advertInfo)
            }

            is LoadState.Loading<*> -> {
                showProgressDialog(ComparisonLoadAdvertAction(fragment = this))
            }

            is LoadState.Idle<*> -> {
                dismissCustomDialog()
            }

            is LoadState.ErrorState<*> -> {
                val savedPromoNumber = advertViewModel.query

                // With a saved query, the dialog opens with an AdvertInfo holding only that token
                // and no snackbar is shown.
                if (!savedPromoNumber.isNullOrEmpty()) {
                    showAdvertInformerDialogFragment(
                        advertInfo = AdvertInfo(token = savedPromoNumber)
                    )
                } else {
                    val error = errorParser.parse(loadState.error).firstOrNull()
                    // No parsed error and a blank title both fall back to the generic error
                    // string.
                    val errorMessage = if (error?.title.isNullOrEmpty()) {
                        getString(R.string.error)
                    } else {
                        error?.title.orEmpty()
                    }

                    showSnackbarText(
                        target = binding.root,
                        text = errorMessage
                    )
                    dismissCustomDialog()
                }
            }
        }
    }
}
