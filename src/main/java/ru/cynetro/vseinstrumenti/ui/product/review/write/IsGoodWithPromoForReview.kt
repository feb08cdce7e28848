/*
 * Wraps a nullable Boolean promo flag as TRUE, FALSE or NULL.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

enum class IsGoodWithPromoForReview(val value: Boolean?) {
    TRUE(true),
    FALSE(false),
    NULL(null)
}
