/*
 * Pairs the product to review with optional criteria and experience lists, both defaulting to
 * null; as a plain class it compares by identity.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.model.ProductForReview

class ReviewSettingsResponse(
    val product: ProductForReview,
    val criterions: List<Criterion>? = null,
    val experience: List<Experience>? = null
)
