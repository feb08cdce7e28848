package ru.cynetro.vseinstrumenti.data.model

/** The body of an order's service review: the score, the ticked options and a comment. */
data class ServiceReviewBody(
    val score: Int,
    val options: List<ServiceReviewOption>?,
    val comment: String?
)
