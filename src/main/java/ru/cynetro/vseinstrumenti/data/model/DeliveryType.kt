/*
 * Lists delivery methods, each with its wire string given twice: once to Gson through
 * @SerializedName and once in the type property. The string-to-enum helper matches the exact case
 * of those strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class DeliveryType (val type: String) {
    @SerializedName("courier")
    COURIER("courier"),
    @SerializedName("self")
    SELF("self"),
    @SerializedName("transCompany")
    TRANS_COMPANY("transCompany"),
    @SerializedName("pickup")
    PICKUP("pickup"),
    @SerializedName("manager_call")
    MANAGER_CALL("manager_call"),
    @SerializedName("delivery")
    DELIVERY("delivery"),
    UNKNOWN("unknown");

    /**
     * Prints the wire string rather than the constant name: TRANS_COMPANY prints as transCompany.
     */
    override fun toString(): String {
        return type
    }

    companion object {
        // Unrecognised or missing values fall back to SELF.
        fun fromDeliveryTypeString(name: String?): DeliveryType {
            // UNKNOWN is never returned.
            return when (name) {
                "self" -> SELF
                "pickup" -> PICKUP
                "courier" -> COURIER
                "transCompany" -> TRANS_COMPANY
                "manager_call" -> MANAGER_CALL
                "delivery" -> DELIVERY
                else -> SELF
            }
        }
    }
}
