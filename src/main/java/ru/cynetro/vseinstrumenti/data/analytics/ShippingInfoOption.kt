/*
 * Three constants; toString returns the type string, which need not match the name, so
 * COMPANY_DELIVERY prints "transCompany".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ShippingInfoOption(val type: String) {
    SELF_DELIVERY("self"),
    COURIER_DELIVERY("courier"),
    COMPANY_DELIVERY("transCompany");

    override fun toString(): String {
        return type
    }
}
