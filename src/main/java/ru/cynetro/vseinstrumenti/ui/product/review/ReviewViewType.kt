/*
 * Pairs each review item kind with a distinct integer type code.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

enum class ReviewViewType(val type: Int) {
    REVIEW(0),
    /**
     * Codes are not ordered by declaration, so don't use ordinal.
     */
    LOADER(10),
    SUMMARY(2),
    CHIPS(3),
    EMPTY_REVIEWS_BLOCK(6),
}
