/*
 * Turns each advert loading state into a dialog or snackbar on the fragment. Success shows the
 * informer dialog with the received advert. Loading shows a progress dialog whose action reloads
 * the advert. Idle dismisses the dialog. An error falls back to cached text before resorting to an
 * error snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import com.notissimus.allinstruments.android.R
import eq.ResourceState
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar

class AdvertStateHandler(private val fragment: NewMainFragment) :
    Function1<ResourceState<*>, Unit> {

    override fun invoke(v: ResourceState<*>) = handleAdvert(v)

    private fun handleAdvert(v: ResourceState<*>) {
        when (v) {
            is ResourceState.Success -> {
                // The cast expects a success here to carry an AdvertResponse; any other payload
                // throws ClassCastException.
                val advert = (v.data as AdvertResponse).advertInfo
                fragment.showAdvertInformerDialogFragment(advert)
            }
            is ResourceState.Loading -> {
                fragment.showProgressDialog(AdvertReloadAction(fragment))
            }
            is ResourceState.Idle -> {
                fragment.dismissCustomDialog()
            }
            is ResourceState.Error -> {
                val advertCache = fragment.advertViewModel.cachedText()
                // Non-empty cached text is shown as an informer instead of an error, so a failed
                // load still shows the cached text.
                if (!advertCache.isNullOrEmpty()) {
                    fragment.showAdvertInformerDialogFragment(AdvertInfo(text = advertCache))
                } else {
                    // The message is the first parsed error's title when non-empty, otherwise the
                    // generic support string.
                    showErrorSnackbar(
                        container = fragment,
                        root = fragment.binding.root,
                        msg = fragment.errorParser.parse(v.data).firstOrNull(
                        )?.title?.takeIf { it.isNotEmpty() }
                            ?: fragment.getString(R.string.common_come_to_support),
                        bottomMargin = dp(32)
                    )
                    fragment.dismissCustomDialog()
                }
            }
        }
    }
}
