/*
 * Reacts to the state of the send request. Errors go to processUserError. Success records a
 * content-send analytics event with the video and photo counts, then closes the screen with a
 * successful result. Any other state, such as loading, is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction

class SendResultCallback(private val fragment: AddMediaFragment) :
    (LoadState<Any?>) -> Unit {
    override fun invoke(state: LoadState<Any?>) = with(fragment) {
        when (state) {
            is LoadState.ErrorState -> processUserError(state.error)
            is LoadState.SuccessState -> {
                analyticsManager.trackProductCardContent(
                    action = ProductCardAction.CONTENT_SEND,
                    product = product,
                    // The trackers take (count, videos, images) in these two slots' order.
                    contentEntityTime = mediaAdapter.videoIds.size,
                    contentRotationCount = mediaAdapter.photoUris.size
                )
                finishWithResult(true)
            }
            else -> Unit
        }
    }
}
