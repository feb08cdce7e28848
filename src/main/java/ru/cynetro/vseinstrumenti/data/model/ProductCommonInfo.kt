/*
 * Models list items built from one ProductLight as a sealed set, plus a DiffUtil callback for a
 * RecyclerView adapter. HeaderItem and MediaItem each default to a fixed id, so the callback
 * treats any two rows of the same kind as the same item. It then compares their full contents
 * through data-class equality.
 */
package ru.cynetro.vseinstrumenti.data.model

import androidx.recyclerview.widget.DiffUtil

sealed interface ProductCommonInfo {

    val id: String

    data class HeaderItem(
        override val id: String = HEADER_ID,
        val product: ProductLight
    ) : ProductCommonInfo {
        companion object {
            fun from(product: ProductLight) = HeaderItem(product = product)
        }
    }

    data class MediaItem(
        override val id: String = MEDIA_ID,
        val media: ArrayList<ProductMedia>?,
        val videos: ArrayList<ProductVideoAb>?,
        val images: ArrayList<Image>?,
        val gift: Gift? = null,
        val breadcrumbs: List<Breadcrumb>?,
        val labels: List<Label>?,
        val isOutOfStock: Boolean,
        val product: ProductLight
    ) : ProductCommonInfo {
        companion object {
            /**
             * Copies the media-related fields out of the product, so a change in any of them
             * breaks equality, and still keeps the whole product.
             */
            fun from(product: ProductLight) = MediaItem(
                media = product.media,
                videos = product.videos,
                images = product.images,
                gift = product.gift,
                breadcrumbs = product.breadcrumbs,
                labels = product.labels,
                isOutOfStock = product.isOutOfStock,
                product = product
            )
        }
    }

    companion object {
        /**
         * These fixed ids differ, so a header row and a media row never match in areItemsTheSame.
         */
        private const val MEDIA_ID = "@MEDIA_1"
        private const val HEADER_ID = "@HEADER_2"

        val diffCallback = object : DiffUtil.ItemCallback<ProductCommonInfo>() {
            override fun areContentsTheSame(
                oldItem: ProductCommonInfo,
                newItem: ProductCommonInfo
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ProductCommonInfo,
                newItem: ProductCommonInfo
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
