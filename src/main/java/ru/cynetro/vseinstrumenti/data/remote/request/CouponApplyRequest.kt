/*
 * Sends a promocode with an optional abBestPriceV2 value that defaults to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CouponApplyRequest(
    val promocode: String,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null,
)
