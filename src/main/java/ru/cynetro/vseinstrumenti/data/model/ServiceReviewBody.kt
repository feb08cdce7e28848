package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an order's service review: the score, the ticked options and a comment, and whether
 * the app shows partial shipments with dates (the order it gets back is shaped by it).
 */
data class ServiceReviewBody(
    val score: Int,
    val options: List<ServiceReviewOption>?,
    val comment: String?,
    @SerializedName("is_partial_shipment_with_dates")
    val isPartialShipmentWithDatesEnabled: Boolean? = null
)
