/*
 * Gson maps the JSON strings all, only_shops and none to these constants through SerializedName,
 * and each constant also carries its own type string.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * Скрыть/показать все магазины в списке
 */
enum class ViewShopType(val type: String) {
    @SerializedName("all")
    ALL("all"),
    @SerializedName("only_shops")
    ONLYSHOPS("only_shops"),
    @SerializedName("none")
    NONE("none ");
}
