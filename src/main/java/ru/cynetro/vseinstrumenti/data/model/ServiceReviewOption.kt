package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * A reason the customer can tick when rating an order's service; an option with a [comment] lets
 * the customer add text to it.
 */
data class ServiceReviewOption(
    val id: String,
    val name: String?,
    val comment: Comment?,
    @SerializedName("is_selected")
    var isSelected: Boolean?
)
