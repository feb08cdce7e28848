/*
 * Turns each advert-lookup Resource state into fragment UI. Success opens the advert informer
 * dialog, loading shows a cancellable progress dialog and idle dismisses it. Failure reuses the
 * view model's query as an advert token when there is one, and otherwise shows an error snackbar.
 * No state is kept here; everything is read through the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class NewRubricatorAdvertStateListener(private val fragment: NewRubricatorFragment) : Function1<Resource<*>, Unit> {
    override fun invoke(state: Resource<*>) {
        handleAdvertState(state)
    }

    private fun handleAdvertState(it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                (it.data as AdvertResponse).let {
                    fragment.showAdvertInformerDialogFragment(it.advertInfo, bottomMarginInDp = fragment.snackBarMarginBottom)
                }
            }
            is Resource.Loading -> {
                // Cancelling the progress dialog cancels the view model's search.
                fragment.showProgressDialog { fragment.advertViewModel.cancelSearch() }
            }
            is Resource.Idle -> {
                fragment.dismissCustomDialog()
            }
            is Resource.Failure -> {
                val advertListConfig = fragment.advertViewModel.query
                // A pending advert message is shown instead of the error
                if (!advertListConfig.isNullOrEmpty()) {
                    fragment.showAdvertInformerDialogFragment(
                        AdvertInfo(token = advertListConfig),
                        bottomMarginInDp = fragment.snackBarMarginBottom
                    )
                } else {
                    // Only the first parsed error is used. A missing error, or a null or empty
                    // title, falls back to the common_error string.
                    val error: Errors.Error? = fragment.errorParser.parse(it.error).firstOrNull() as Errors.Error?
                    var errorTitle: String? = error?.title

                    if (errorTitle.isNullOrEmpty()) {
                        errorTitle = fragment.getString(R.string.common_error)
                    }
                    fragment.requireContext().showCustomSnackbar(fragment.binding.root, errorTitle)
                    // The dialog is closed here as well, so the progress dialog from loading does
                    // not stay up after an error.
                    fragment.dismissCustomDialog()
                }
            }
            else -> Unit
        }
    }
}
