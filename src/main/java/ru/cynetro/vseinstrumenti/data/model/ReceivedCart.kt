/*
 * Parcelable cart parsed from JSON via Gson, holding available items, unavailable items, totals
 * and an expiry flag.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceivedCart(
        @SerializedName("is_expired")
        val isExpired: Boolean?,
        val items: List<CartItem>? = null,
        @SerializedName("not_available_items")
        val notAvailableItems: List<CartItem>? = null,
        val total: CartTotal? = null
) : Parcelable
