/*
 * Checks whether a possibly null list of labels contains any label with promo-for-review info. One
 * variant returns a nullable Boolean, the other a three-state IsGoodWithPromoForReview.
 */
package ru.cynetro.vseinstrumenti.data.model

import ru.cynetro.vseinstrumenti.ui.product.review.write.IsGoodWithPromoForReview

/**
 * Returns null for a null list and false for an empty one.
 */
fun List<Label>?.isGoodWithPromoForReview(): Boolean? {
    return this?.any { it.promoForReviewInfo != null }
}

/**
 * Same check as above, but a null list becomes the NULL constant instead of a null Boolean.
 */
fun List<Label>?.isGoodWithPromoReview(): IsGoodWithPromoForReview {
    return when {
        this == null -> IsGoodWithPromoForReview.NULL
        this.any { it.promoForReviewInfo != null } -> IsGoodWithPromoForReview.TRUE
        else -> IsGoodWithPromoForReview.FALSE
    }
}
