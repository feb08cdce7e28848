/*
 * Lists the two kinds of review list entries, each with an integer type code.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

enum class MyReviewItemType(val type: Int) {
    ITEM(0),
    HEADER(2)
}
