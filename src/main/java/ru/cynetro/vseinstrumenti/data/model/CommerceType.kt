/*
 * Button types recognised by CommerceButton.buttonType, each with a type string equal to its Gson
 * serialized name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class CommerceType(
    val type: String
) {
    @SerializedName("purchase")
    PURCHASE("purchase"),

    @SerializedName("cart")
    CART("cart"),

    @SerializedName("analog")
    ANALOG("analog"),

    @SerializedName("availability")
    AVAILABILITY("availability")
}
