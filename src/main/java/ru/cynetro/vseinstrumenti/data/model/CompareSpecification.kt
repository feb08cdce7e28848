/*
 * One compared specification row: its name, whether values differ, and per-product values.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CompareSpecification(
    val id: String,
    val name: String,
    @SerializedName("has_difference")
    val hasDifference: Boolean,
    val items: ArrayList<CompareSpecificationItem>?
)
