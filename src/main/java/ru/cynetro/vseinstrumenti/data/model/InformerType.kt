/*
 * Names each kind of informer; Gson maps the snake_case JSON value to the matching constant, and
 * Informer.getInformerType matches its id against the same type strings, so each @SerializedName
 * and type string stay equal, falling back to UNKNOWN, which has no JSON name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class InformerType(val type: String) {
    @SerializedName("region_informer")
    REGION_INFORMER("region_informer"),

    @SerializedName("address_courier_informer")
    ADDRESS_COURIER_INFORMER("address_courier_informer"),

    @SerializedName("price_informer")
    PRICE_INFORMER("price_informer"),

    @SerializedName("contractor_informer")
    CONTRACTOR_INFORMER("contractor_informer"),

    @SerializedName("payment_types_informer")
    PAYMENT_TYPES_INFORMER("payment_types_informer"),

    @SerializedName("payment_informer")
    PAYMENT_INFORMER("payment_informer"),

    @SerializedName("delivery_types_informer")
    DELIVERY_TYPES_INFORMER("delivery_types_informer"),

    @SerializedName("address_delivery_condition_informer")
    ADDRESS_DELIVERY_CONDITION_INFORMER("address_delivery_condition_informer"),

    UNKNOWN("unknown")
}
