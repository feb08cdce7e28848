/*
 * Models the sections of a product info screen as a closed set of list items, each built from a
 * ProductInfo by its companion from function and carrying a fixed id that marks its kind. DiffUtil
 * callbacks compare items first by id, so an item of a given kind is matched to the earlier item
 * of that kind across updates, and then by equals to decide whether the row must be rebound. Most
 * kinds are data classes compared by their properties, while ReviewsAndDiscussionsItem and
 * ManufacturerInfoItem are plain classes compared by reference.
 */
package ru.cynetro.vseinstrumenti.data.model

import androidx.recyclerview.widget.DiffUtil

sealed interface ProductInfoItem {
    /**
     * Each implementation defaults id to its own constant from the companion below, so id
     * separates kinds rather than individual items.
     */
    val id: String

    /**
     * Declared as a plain class, so equality is by reference and areContentsTheSame reports a
     * change whenever a new instance replaces an old one, even with identical fields.
     */
    class ReviewsAndDiscussionsItem(
        override val id: String = REVIEWS_AND_QUESTIONS_ID,
        val sku: String? = null,
        val reviews: Reviews? = null,
        val reviewsCount: Int? = null,
        val ratingValue: Float? = null,
        val userMedia: ArrayList<Media>? = null,
        val discussions: Discussions? = null,
    ) : ProductInfoItem {

        companion object {
            /**
             * Reviews and discussions come from the ProductInfo, while userMedia, sku and
             * ratingValue are passed in separately; reviewsCount is not set here and stays null.
             */
            fun from(data: ProductInfo, userMedia: ArrayList<Media>?, sku: String?, ratingValue: Float?) = ReviewsAndDiscussionsItem(
                sku = sku,
                reviews = data.reviews,
                ratingValue = ratingValue,
                userMedia = userMedia,
                discussions = data.discussions,
            )
        }
    }

    data class DocumentsItem(
        override val id: String = DOCUMENTS_ID,
        val documents: Documents? = null,
    ) : ProductInfoItem {
        companion object {
            fun from(data: ProductInfo): DocumentsItem {
                return DocumentsItem(
                    documents = data.documents
                )
            }
        }
    }


    data class TagPagesItem(
        override val id: String = TAG_PAGES_ID,
        val tagpages: TagPageGroup? = null,
    ) : ProductInfoItem {
        companion object {
            fun from(data: ProductInfo): TagPagesItem {
                return TagPagesItem(
                    tagpages = data.tagpages,
                )
            }

            /**
             * Per-type callback for an adapter holding only this kind; any two items built by from
             * share the default id, so they count as the same row and equality of tagpages decides
             * rebinding.
             */
            val diffCallback = object : DiffUtil.ItemCallback<TagPagesItem>() {
                override fun areItemsTheSame(oldItem: TagPagesItem, newItem: TagPagesItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: TagPagesItem, newItem: TagPagesItem): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }

    /**
     * blockState defaults to LOADING, so an item made by from starts as a loading skeleton with no
     * products or error title; any other state needs a copy or a new instance with blockState set.
     */
    data class ConsumablesCategoriesItem(
        override val id: String = CONSUMABLES_CATEGORIES_ID,
        val consumablesCategories: ProductConsumables? = null,
        val blockState: SkeletonBlockState = SkeletonBlockState.LOADING,
        val products: List<Product>? = null,
        val errorTitle: String? = null,
    ) : ProductInfoItem {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<ConsumablesCategoriesItem>() {
                override fun areItemsTheSame(oldItem: ConsumablesCategoriesItem, newItem: ConsumablesCategoriesItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: ConsumablesCategoriesItem, newItem: ConsumablesCategoriesItem): Boolean {
                    return oldItem == newItem
                }
            }
            fun from(data: ProductInfo) = ConsumablesCategoriesItem(
                consumablesCategories = data.consumablesCategories,
            )
        }
    }

    data class AnotherProductsItem(
        override val id: String = ANOTHER_PRODUCTS_ID,
        val anotherProducts: List<AnotherProduct>? = null,
    ) : ProductInfoItem {

        companion object {
            fun from(data: ProductInfo) = AnotherProductsItem(
                anotherProducts = data.anotherProducts,
            )

            val diffCallback = object : DiffUtil.ItemCallback<AnotherProductsItem>() {
                override fun areItemsTheSame(oldItem: AnotherProductsItem, newItem: AnotherProductsItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: AnotherProductsItem, newItem: AnotherProductsItem): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }

    /**
     * productsBlock has no default, so direct construction must pass it explicitly, even if only
     * null.
     */
    data class ManufacturerProductsBlock(
        override val id: String = MANUFACTURER_PRODUCT_BLOCK_ID,
        val productsBlock: ProductsBlock?,
    ) : ProductInfoItem {

        companion object {
            fun from(productInfo: ProductInfo) = ManufacturerProductsBlock(
                productsBlock = productInfo.manufacturerProductBlock
            )
        }
    }

    /**
     * Also a plain class compared by reference; from fills productsBlock with the same
     * manufacturerProductBlock that ManufacturerProductsBlock.from reads.
     */
    class ManufacturerInfoItem(
        override val id: String = MANUFACTURER_INFO_ID,
        val manufacturerInfo: ManufacturerInfo?,
        val productsBlock: ProductsBlock? = null,
    ) : ProductInfoItem {
        companion object {
            fun from(data: ProductInfo) = ManufacturerInfoItem(
                manufacturerInfo = data.manufacturerInfo,
                productsBlock = data.manufacturerProductBlock,
            )
        }
    }

    companion object {
        /**
         * The numeric suffix keeps every string distinct, so no two kinds share an id unless one
         * is passed explicitly.
         */
        private const val REVIEWS_ID = "@REVIEWS_0"
        private const val DISCUSSIONS_ID = "@DISCUSSIONS_1"
        private const val DOCUMENTS_ID = "@DOCUMENTS_2"
        private const val CONSUMABLES_CATEGORIES_ID = "@CONSUMABLES_3"
        private const val ANOTHER_PRODUCTS_ID = "@ANOTHER_PRODUCTS_4"
        private const val LOADING_ID = "@LOADING_5"
        private const val RETRY_ID = "@RETRY_6"
        private const val REVIEWS_AND_QUESTIONS_ID = "@REVIEWS_AND_QUESTIONS_7"
        private const val MANUFACTURER_INFO_ID = "@MANUFACTURER_INFO_8"
        private const val MANUFACTURER_PRODUCT_BLOCK_ID = "@MANUFACTURER_PRODUCT_BLOCK_9"
        private const val TAG_PAGES_ID = "@TAG_PAGES_10"

        /**
         * Callback for a list mixing kinds: items of different kinds carry different default ids
         * and are never the same row. For data classes, areContentsTheSame compares every
         * property, id included; for example, two ConsumablesCategoriesItem differing only in
         * blockState are the same row with changed contents.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ProductInfoItem>() {
            override fun areItemsTheSame(oldItem: ProductInfoItem, newItem: ProductInfoItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ProductInfoItem, newItem: ProductInfoItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
