/*
 * Holds one order's service review: a score, plus optional chosen options and a comment.
 */
package ru.cynetro.vseinstrumenti.data.model

data class ReviewServiceForm(
    val orderId: String,
    val score: Int,
    val options: List<ServiceReviewOption>?,
    val comment: String?
)
