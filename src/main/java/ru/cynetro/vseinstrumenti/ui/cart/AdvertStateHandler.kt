/*
 * Handles each advert load state on the cart screen. The progress overlay shows only during
 * Loading. Success opens the advert informer dialog with the response's advert info, and Idle
 * closes the custom dialog. An error either falls back to a link held by the advert view model or
 * shows an error dialog with a parsed title.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import kotlin.NoWhenBranchMatchedException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.setVisible

internal class AdvertStateHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        with(fragment) {
            binding.frameLayoutProgress.setVisible(p1 is LoadState.Loading)
            if (p1 is LoadState.SuccessState<*>) {
                showAdvertInformerDialogFragment((p1.data as AdvertResponse).advertInfo)
            } else if (p1 !is LoadState.Loading) {
                when (p1) {
                    is LoadState.Idle ->
                        fragment.dismissCustomDialog()
                    is LoadState.ErrorState -> {
                        // On error, a non-empty link from the advert view model still opens the
                        // informer dialog with only that link. The error dialog appears only when
                        // this link is null or empty.
                        val errorBody = advertViewModel.getAdvertLink()
                        if (errorBody.isNullOrEmpty()) {
                            val errors = errorParser.toErrors(p1.error)
                            // The first parsed error's title is used if it is non-empty. An empty
                            // error list, a null title or an empty title all fall back to the
                            // default advert error title.
                            val errorTitle = errors.firstOrNull()?.title
                                ?.takeIf { it.isNotEmpty() }
                                ?: getString(R.string.promo_advert_error_title_default)
                            showErrorDialog(
                                error = p1.error,
                                title = errorTitle,
                                dialogType = R.drawable.dialog_icon_hand,
                                buttonDismissText = R.string.btn_ok
                            )
                            fragment.dismissCustomDialog()
                        } else {
                            showAdvertInformerDialogFragment(AdvertInfo(link = errorBody))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
