/*
 * Delivery kinds whose toString gives the type string rather than the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class Delivery(val type: String) {
    SELF_DELIVERY("selfDelivery"),
    DELIVERY("Delivery"),
    COMPANY_DELIVERY("companyDelivery"),
    UNKNOWN("unknown");

    override fun toString(): String = type

    companion object {

        /**
         * Input codes differ from the type strings: "self" gives SELF_DELIVERY, printed
         * "selfDelivery"; null or any unlisted code gives UNKNOWN.
         */
        fun fromType(type: String?) =
            when (type) {
                "self" -> Delivery.SELF_DELIVERY
                "courier" -> Delivery.DELIVERY
                "transCompany" -> Delivery.COMPANY_DELIVERY
                else -> Delivery.UNKNOWN
            }
    }
}
