/*
 * Builds the data for a product page header from a ProductLight by copying its fields one to one.
 */
package ru.cynetro.vseinstrumenti.data.model

/**
 * Структура данных для шапки страницы товара
 */
data class ProductHeader(
    val id: String,
    val name: String,
    val sku: String,
    val labels: List<Label>? = null,
    val isOutOfStock: Boolean,
    val media: ArrayList<ProductMedia>? = null,
    val videos: ArrayList<ProductVideoAb>? = null,
    val images: ArrayList<Image>? = null,
    val gift: Gift? = null,
    val breadcrumbs: List<Breadcrumb>? = null,
    val sellingOffer: SellingOffer? = null,
    val rating: Float,
    val reviewsCount: Int
) {

    companion object {
        /**
         * Arguments are positional and must follow the constructor order. A missing rating becomes
         * 0f and a missing reviewsCount becomes 0, so the header always has numbers, while the
         * other nullable fields pass through as null.
         */
        fun from(data: ProductLight) = with(data) {
            ProductHeader(
                id,
                name,
                sku,
                labels,
                isOutOfStock,
                media,
                videos,
                images,
                gift,
                breadcrumbs,
                sellingOffer,
                rating ?: 0f,
                reviewsCount ?: 0
            )
        }
    }
}
