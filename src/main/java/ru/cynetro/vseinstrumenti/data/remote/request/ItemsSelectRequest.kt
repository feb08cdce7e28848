/*
 * Body holding a selection flag under is_selected and an optional abBestPriceV2, null unless
 * given.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ItemsSelectRequest(
    @SerializedName("is_selected")
    val isSelected: Boolean,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null
)
