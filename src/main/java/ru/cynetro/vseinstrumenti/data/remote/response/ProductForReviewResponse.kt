/*
 * Pairs this package's Parcelable review product with a display timeout in milliseconds, and
 * either may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class ProductForReviewResponse(
    @SerializedName("product_for_review")
    val productForReview: ProductForReview?,
    @SerializedName("timeout_for_show_ms")
    val timeoutForShowMs: Long?
)
