/*
 * Holds a new product review to be serialized with Gson; the SerializedName annotations map
 * several properties to JSON keys that differ from their Kotlin names.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class NewReview(
    val email: String?,
    @SerializedName("user_name")
    val name: String,
    val rating: Int,
    val comment: String,
    val advantages: String?,
    @SerializedName("limitations")
    val disadvantages: String?,
    @SerializedName("bought_for")
    val boughtFor: String?,
    @SerializedName("criterions")
    val criteria: List<Criterion>,
    @SerializedName("experience")
    val experience: String?,
    val address: Address?
)
