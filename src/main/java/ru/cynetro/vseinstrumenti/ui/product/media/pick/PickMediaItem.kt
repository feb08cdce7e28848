/*
 * Models one picked photo, video or placeholder along with its upload state, and supplies a
 * DiffUtil callback.
 */
package ru.cynetro.vseinstrumenti.ui.product.media.pick

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import java.io.File
import java.util.UUID

/**
 * Each instance gets a new random localId unless one is passed; copy() keeps it, so an updated
 * item still matches its earlier version.
 */
data class PickMediaItem(
    val uri: Uri?,
    val file: File? = null,
    val type: Type = Type.IMAGE,
    var state: State = State.SUCCESS,
    val localId: String = UUID.randomUUID().toString(),
    val videoGuid: String? = null,
    val uploadId: String? = null,
    val progress: Int? = null
) {

    val isImage
        get() = type == Type.IMAGE

    val isVideo
        get() = type == Type.VIDEO

    enum class Type {
        IMAGE, VIDEO, PLACEHOLDER;

        val isVideo: Boolean
            get() = this == VIDEO
    }

    enum class State {
        SUCCESS, LOADING, ERROR
    }

    companion object {
        fun createPlaceholder() = PickMediaItem(
            uri = null,
            type = Type.PLACEHOLDER,
        )

        /**
         * Items are matched by localId, while content equality covers every constructor property,
         * so a change in state or progress alone triggers a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PickMediaItem>() {
            override fun areItemsTheSame(oldItem: PickMediaItem, newItem: PickMediaItem): Boolean =
                oldItem.localId == newItem.localId

            override fun areContentsTheSame(oldItem: PickMediaItem, newItem: PickMediaItem): Boolean =
                oldItem == newItem
        }

        val diffCallback get() = DIFF_CALLBACK
    }

}
