package ru.cynetro.vseinstrumenti.ui.product.review.write

/**
 * Values gathered for one review submission.
 */
data class WriteReviewForm(
    val username: String,
    val email: String,
    val rating: Float,
    val comment: String,
    val experience: String,
    val advantages: String,
    val disadvantages: String,
    val criteria: List<Any>,
    val images: List<Any>,
    val mediaIds: List<Any>,
)
