/*
 * Runs after each adapter list commit. It enables the photo and video pickers only while their
 * limits are not reached, and enables sending only for a non-empty list with no loading or failed
 * items.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaItem

class MediaListRefresher(private val fragment: AddMediaFragment, private val list: List<PickMediaItem>): Runnable {
    override fun run() {
        fragment.updateSelectMediaButton(
            false,
            !fragment.mediaAdapter.isImageLimitReached
        )

        fragment.updateSelectMediaButton(
            true,
            !fragment.mediaAdapter.isVideoLimitReached
        )

        fragment.binding.actionButton.isEnabled = !list.any { item ->
            item.state in listOf(PickMediaItem.State.LOADING, PickMediaItem.State.ERROR)
        } && list.isNotEmpty()
    }
}
