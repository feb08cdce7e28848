/*
 * Turns each state of an advert information request into cart screen UI. Success opens the
 * informer dialog with the returned advert info. Loading shows a progress dialog that can be
 * cancelled through ProgressCancelAction. Empty closes the custom dialog. Error shows a snackbar,
 * unless the advert view model already holds a query.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.showSnackbarMessage

internal class AdvertObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        if (data is Resource.Success<*>) {
            val advertInfo = (data.value as AdvertResponse).advertInfo
            fragment.showAdvertInformerDialogFragment(advertInfo)
        } else if (data is Resource.Loading) {
            fragment.showProgressDialog(ProgressCancelAction(fragment))
        } else if (data is Resource.Empty) {
            fragment.dismissCustomDialog()
        } else if (data is Resource.Error) {
            val advertText = fragment.advertViewModel.query
            if (advertText.isNullOrEmpty()) {
                // The support text is the fallback both when the parser returns no error or a null
                // title, and when the title is empty. For example, an empty parse list gives null
                // from firstOrNull, so the support string is shown.
                val errorMessage = fragment.errorParser
                    .parse(data.throwable)
                    .firstOrNull()?.title?.ifEmpty { fragment.getString(R.string.common_come_to_support) } ?: fragment.getString(R.string.common_come_to_support)
                fragment.showSnackbarMessage(fragment.binding.root, errorMessage)
                fragment.dismissCustomDialog()
            } else {
                // Although the request failed, the dialog still opens, using the typed query as
                // the token.
                fragment.showAdvertInformerDialogFragment(AdvertInfo(token = advertText))
            }
        }
    }
}
