/*
 * Names the cart and favorites feeds; each value matches its Gson name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class SalesFeedType(val value: String) {

    @SerializedName("cart")
    CART("cart"),

    @SerializedName("favorites")
    FAVORITE("favorites")

}
