/*
 * Parcelable Gson model holding a total discount Price and an optional discount list; Parcelize
 * generates the parceling code.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Benefits(
    @SerializedName("total_discount")
    val totalDiscount: Price,
    @SerializedName("discounts")
    val discounts: List<Discount>?
) : Parcelable
