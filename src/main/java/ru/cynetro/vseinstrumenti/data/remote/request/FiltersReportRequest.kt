/*
 * Gson request body for a filters report: email and comment are required, while the category, make
 * and tag page identifiers may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class FiltersReportRequest(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("make_id") val makeId: String? = null,
    @SerializedName("tagpage_id") val tagId: String? = null,
    val email: String,
    val comment: String
)
