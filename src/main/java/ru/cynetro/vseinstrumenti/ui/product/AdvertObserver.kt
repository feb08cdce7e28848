/*
 * Maps advert load states onto the product fragment's dialogs. Success shows the informer with the
 * response's advert info, loading shows a progress dialog carrying an AdvertRefreshAction, and
 * idle dismisses the dialog. On error the informer is still shown, built from the view model's
 * query token, when that token is non-empty; otherwise a snackbar reports the error and the dialog
 * is dismissed.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText

class AdvertObserver(private val fragment: ProductAbFragment) : (LoadState<Any>?) -> Unit {
    override fun invoke(p1: LoadState<Any>?) {
        onAdvertResult(p1)
    }

    fun onAdvertResult(state: LoadState<Any>?) {
        when (state) {
            is LoadState.SuccessState -> fragment.showAdvertInformerDialogFragment(
                (state.data as AdvertResponse).advertInfo
            )

            is LoadState.Loading -> fragment.showProgressDialog(AdvertRefreshAction(fragment))

            is LoadState.Idle -> fragment.dismissCustomDialog()

            is LoadState.ErrorState -> {
                val advertInfoError = fragment.advertViewModel.query
                if (!advertInfoError.isNullOrEmpty()) {
                    fragment.showAdvertInformerDialogFragment(
                        AdvertInfo(token = advertInfoError)
                    )
                } else {
                    // Takes the first parsed error's title, and falls back to the general error
                    // string when there is no error or the title is null or empty.
                    val message =
                        fragment.errorParser.parseErrors(state.error).firstOrNull()?.title?.takeIf { it.isNotEmpty() }
                            ?: fragment.getString(R.string.general_error)
                    fragment.showSnackbarText(fragment.binding.root, message)
                    fragment.dismissCustomDialog()
                }
            }

            null -> {}
        }
    }
}
