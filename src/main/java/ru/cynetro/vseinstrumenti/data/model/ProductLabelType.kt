/*
 * Lists the kinds of product label. Each constant keeps its JSON string in type, and
 * @SerializedName lets Gson map that same string to the constant when parsing.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class ProductLabelType(val type: String) {
    @SerializedName("sale")
    SALE("sale"),
    @SerializedName("good_label")
    GOOD_LABEL("good_label"),
    @SerializedName("best_price")
    BEST_PRICE("best_price"),
    @SerializedName("discount_for_juristic")
    DISCOUNT_FOR_JURISTIC("discount_for_juristic"),
    @SerializedName("discount_for_physical")
    DISCOUNT_FOR_PHYSICAL("discount_for_physical"),
    @SerializedName("not_available")
    NOT_AVAILABLE("not_available")
}
