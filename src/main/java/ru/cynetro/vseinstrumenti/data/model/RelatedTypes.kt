/*
 * Related-product kinds. Only ANALOG has @SerializedName, so Gson matches the others by constant
 * name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class RelatedTypes(val type: String) {
    @SerializedName("analog")
    ANALOG("analog"),

    MONTH_PRODUCT("month_product"),

    VIEWING_PRODUCTS("viewing_products"),

    UNKNOWN("unknown")
}
