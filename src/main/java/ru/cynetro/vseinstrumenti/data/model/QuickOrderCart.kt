/*
 * Groups quick-order contact details with a timestamp and an optional shop_id for JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class QuickOrderCart(
        val contact: QuickOrderContact,
        val timestamp: String,
        @SerializedName("shop_id") val shopId: String?
)
