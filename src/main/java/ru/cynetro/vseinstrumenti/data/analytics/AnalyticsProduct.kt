/*
 * Flattens a catalog Product or a CartItem into one analytics record with all prices as plain
 * Ints. Both factories use a sale's price and old price before the item's own, and store quantity
 * as the size of a change plus the count after it.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import kotlin.math.abs
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.extensions.orZero

class AnalyticsProduct(
    val productId: String?,
    val digitalId: String?,
    val sku: String?,
    val breadcrumbName: String?,
    val categoryName: String?,
    val name: String?,
    val rating: Float?,
    val reviewsCount: Int?,
    val quantity: Int,
    val cartQuantity: Int,
    val oldPrice: Int?,
    val price: Int,
    val currencyCode: String,
    val categoryId: String?,
    val brandId: String?
) {
    companion object {
        fun fromProduct(product: Product, quantityFrom: Int? = null, quantityTo: Int? = null): AnalyticsProduct =
            product.run {
                val price = sale?.price ?: price
                val priceValue = price?.price.orZero()
                val oldPrice = this.sale?.oldPrice ?: this.oldPrice
                val oldPriceValue = oldPrice?.price

                // When both bounds are given, quantity is the size of the change, so going from 5
                // to 2 gives 3. Otherwise it is the product's own quantity.
                val quantity = if (quantityTo != null && quantityFrom != null) {
                    Math.abs(quantityTo - quantityFrom)
                } else {
                    product.quantity
                }.orZero()

                // Only quantityTo matters here. With quantityTo 5 and no quantityFrom,
                // cartQuantity is 5 while quantity stays product.quantity.
                val cartQuantity = quantityTo ?: product.quantity.orZero()

                // Currency is read from the product's own price, not the sale price chosen above.
                // categoryId is the fallback when category or its id is null.
                AnalyticsProduct(
                    id,
                    digitalId,
                    sku,
                    breadcrumbs?.firstOrNull()?.name,
                    category?.name,
                    name,
                    rating,
                    reviewsCount,
                    quantity,
                    cartQuantity,
                    oldPriceValue,
                    priceValue,
                    this.price?.currencyCode ?: "RUB",
                    category?.id ?: categoryId,
                    brandId
                )
            }

        /**
         * Both counts default to the current quantity, so a bare call reports quantity 0. Passing
         * 1 and 4 reports 3 and 4. Rating, reviews, breadcrumb and category name stay null.
         */
        fun fromCartItem(cartItem: CartItem, oldValue: Int = cartItem.quantity, newValue: Int = cartItem.quantity): AnalyticsProduct =
            cartItem.run {
                val price = sale?.price ?: price
                val priceValue = price.price
                val oldPrice = this.sale?.oldPrice ?: this.oldPrice
                val oldPriceValue = oldPrice?.price

                AnalyticsProduct(
                    productId.orEmpty(),
                    digitalId,
                    sku,
                    null,
                    null,
                    name,
                    null,
                    null,
                    abs(newValue - oldValue),
                    newValue,
                    oldPriceValue,
                    priceValue,
                    this.price.currencyCode ?: "RUB",
                    categoryId,
                    brandId
                )
            }
    }
}
