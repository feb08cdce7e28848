package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience

/**
 * The fields of the review form that WriteReviewViewModel.submitReview checks and sends.
 */
data class ReviewForm(
    val productId: String,
    val name: String,
    val email: String,
    val rating: Float,
    val comment: String,
    val advantages: String,
    val disadvantages: String,
    val boughtFor: String,
    val criteria: List<Criterion>,
    val experience: Experience?
)
