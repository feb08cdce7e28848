/*
 * Shop kinds mapped from JSON strings; their declared order fixes the ordinals that ShopTypeObject
 * writes to parcels.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class ShopType(val type: String) {
    @SerializedName("shop") SHOP("shop"),
    @SerializedName("distribute") DISTRIBUTE("distribute"),
    @SerializedName("store") STORE("store")
}
