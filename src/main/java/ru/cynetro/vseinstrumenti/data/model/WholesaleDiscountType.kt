/*
 * Lists wholesale discount kinds that Gson reads by name; UNKNOWN has no SerializedName, and
 * toString returns value, so COMPUTED prints computed.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class WholesaleDiscountType(val value: String) {
    @SerializedName("fixed")
    FIXED("fixed"),
    @SerializedName("generic")
    GENERIC("generic"),
    @SerializedName("computed")
    COMPUTED("computed"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return value
    }
}
