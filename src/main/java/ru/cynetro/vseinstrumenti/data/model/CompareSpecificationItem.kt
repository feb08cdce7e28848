/*
 * One product's value in a comparison row; the value may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class CompareSpecificationItem(
    @SerializedName("product_id")
    val productId: String,
    val value: String?
)
