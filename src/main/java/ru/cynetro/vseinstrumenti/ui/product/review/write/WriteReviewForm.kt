/*
 * Holds what a user entered for a review: name, email, rating, texts, criteria, chosen image URIs
 * and media ids.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.net.Uri
import ru.cynetro.vseinstrumenti.data.model.Criterion

data class WriteReviewForm(
    val username: String,
    val email: String,
    val rating: Float,
    val comment: String,
    val experience: String,
    val advantages: String,
    val disadvantages: String,
    val criteria: List<Criterion>,
    val images: List<Uri>,
    val mediaIds: List<String>,
)
