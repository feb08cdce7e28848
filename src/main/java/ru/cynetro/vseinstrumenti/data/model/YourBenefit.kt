/*
 * Holds discount amounts as Prices; the discount and the promo code discount may be null, while
 * the total discount is required.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class YourBenefit(
    val discount: Price?,
    @SerializedName("promocode_discount") val promocodeDiscount: Price?,
    @SerializedName("total_discount") val totalDiscount: Price
) : Parcelable
