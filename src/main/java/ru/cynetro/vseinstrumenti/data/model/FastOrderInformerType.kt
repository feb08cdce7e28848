/*
 * Lists the fast-order informer kinds. Gson matches each JSON id string to a constant by its
 * @SerializedName, and type holds the same string for use in code.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class FastOrderInformerType(val type: String) {
    @SerializedName("contractor_informer")
    CONTRACTOR_INFORMER("contractor_informer"),
    @SerializedName("quantity_informer")
    QUANTITY_INFORMER("quantity_informer"),
    @SerializedName("region_informer")
    REGION_INFORMER("region_informer"),
    @SerializedName("contractor_price_informer")
    CONTRACTOR_PRICE_INFORMER("contractor_price_informer")

}
