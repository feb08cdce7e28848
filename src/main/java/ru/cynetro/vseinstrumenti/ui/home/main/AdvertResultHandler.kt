/*
 * Turns advert load states into dialogs on the main screen. Success shows the advert informer.
 * Loading shows a progress dialog. Idle closes any dialog. A failure falls back to advert text
 * held by the view model, or to a snackbar error when there is none.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarWithText
import app.mvvm.LoadState

class AdvertResultHandler(private val fragment: MainFragment) : (LoadState) -> Unit {
    fun handleAdvert(x: LoadState) {
        when (x) {
            is LoadState.SuccessState -> {
                val data = x.data as AdvertResponse
                fragment.showAdvertInformerDialogFragment(data.advertInfo)
            }
            
            is LoadState.Loading -> {
                // The retry action calls the advert view model's loadAdvert again, so a retry
                // feeds fresh states back into this handler.
                fragment.showProgressDialog(AdvertRetryAction(fragment))
            }
            
            is LoadState.Idle -> {
                fragment.dismissCustomDialog()
            }
            
            is LoadState.ErrorState -> {
                // A failed load still shows the informer when the view model holds non-empty
                // advert text; only the text field of the new AdvertInfo is filled.
                val advertText = fragment.advertViewModel.getAdvertText()
                if (!advertText.isNullOrEmpty()) {
                    fragment.showAdvertInformerDialogFragment(AdvertInfo(text = advertText))
                } else {
                    // Takes the first parsed error's title; a null or empty title, or no parsed
                    // errors at all, falls back to the generic fatal error string.
                    val errorMessage =
                        fragment.errorParser.parse(x.error).firstOrNull()?.title
                            .takeIf { title -> !title.isNullOrEmpty() }
                            ?: fragment.getString(R.string.error_fatal)
                    fragment.showSnackbarWithText(fragment.binding.root, errorMessage, dpToPx(32))
                    // Closes the progress dialog left over from the loading state once the
                    // snackbar is shown.
                    fragment.dismissCustomDialog()
                }
            }
        }
    }

    override fun invoke(x: LoadState) = handleAdvert(x)
}
