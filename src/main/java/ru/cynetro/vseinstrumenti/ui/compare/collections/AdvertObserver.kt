/*
 * Handles the result of an advert lookup started from a product tile: it either opens the advert
 * informer dialog or reports the failure. Success shows the advert info from the AdvertResponse.
 * Loading shows a progress dialog whose cancel stops the search through ShowAdvertAction. On
 * error, a non-empty query kept by the advert view model is still shown as an advert holding only
 * that token. Only a null or empty query falls back to an error snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

internal class AdvertObserver(private val fragment: ComparisonCollectionsFragment) :
    (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            when (t) {
                is LoadState.SuccessState -> {
                    // Unchecked cast: a success on this stream must carry an AdvertResponse,
                    // otherwise it throws ClassCastException.
                    val response = t.data as AdvertResponse
                    showAdvertInformerDialogFragment(advertInfo = response.advertInfo)
                }
                is LoadState.Loading -> showProgressDialog(cancel = ShowAdvertAction(this@with))
                is LoadState.ErrorState -> {
                    val query = advertViewModel.query
                    when {
                        !query.isNullOrEmpty() -> {
                            val info = AdvertInfo(token = query)
                            showAdvertInformerDialogFragment(advertInfo = info)
                        }
                        else -> {
                            // Takes the title of the first parsed error. The fallback string
                            // resource is used when the parser returns no errors or the title is
                            // null or empty.
                            val title = errorParser.parse(t.error).firstOrNull()?.title
                            val text = if (title.isNullOrEmpty()) {
                                getString(2132017740)
                            } else {
                                title
                            }
                            requireContext().showCustomSnackbar(binding.root, text)
                            // The progress dialog from the Loading branch is closed only on this
                            // path. The other error path replaces it with the informer dialog.
                            dismissCustomDialog()
                        }
                    }
                }
                is LoadState.Idle -> {
                    dismissCustomDialog()
                }
            }
        }
    }
}
