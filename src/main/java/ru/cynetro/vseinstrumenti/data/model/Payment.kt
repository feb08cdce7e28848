/*
 * Holds a payment id and an optional confirmation URL read from confirmation_url.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Payment(
    val id: String,
    @SerializedName("confirmation_url")
    val confirmationUrl: String?
)
