/*
 * Lists reviewable products from "items" with an optional total, and the items use the
 * model-package ProductForReview.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

class ProductsForReviewResponse(
        val total: Int?,
        @SerializedName("items")
        val productsForReview: List<ru.cynetro.vseinstrumenti.data.model.ProductForReview>
)
