/*
 * Fields match ProductDescriptionReportRequest: product_id, email and comment, all required.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ProductSpecsReportRequest(
    @SerializedName("product_id")
    val productId: String,
    val email: String,
    val comment: String
)
