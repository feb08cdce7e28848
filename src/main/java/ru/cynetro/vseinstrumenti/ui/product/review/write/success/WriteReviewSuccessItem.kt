/*
 * Models the rows of the post-review list: one success row that carries the message and promo
 * flag, and product rows that each wrap one ProductForReview.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write.success

import ru.cynetro.vseinstrumenti.data.model.ProductForReview

/**
 * Each subclass fixes its own Type, so callers can branch on type without instance checks.
 */
sealed class WriteReviewSuccessItem(val type: Type) {
    enum class Type {
        SUCCESS,
        PRODUCT
    }

    class SuccessItem(val withPromo: Boolean, val successMessage: String) : WriteReviewSuccessItem(type = Type.SUCCESS)

    class ProductItem(val product: ProductForReview) : WriteReviewSuccessItem(type = Type.PRODUCT)
}
