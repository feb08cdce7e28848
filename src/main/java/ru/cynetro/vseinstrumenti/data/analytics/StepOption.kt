/*
 * Step options whose toString returns option. The three STEPS_ strings equal "steps_" plus a
 * Delivery type string with its casing kept, e.g. "steps_Delivery".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class StepOption(val option: String) {
    PERSONAL_DATA("personal_data"),
    HOW_TO_GET("howToGet"),
    HOW_TO_PAY("howToPay"),
    STEPS_SELF_DELIVERY("steps_selfDelivery"),
    STEPS_DELIVERY("steps_Delivery"),
    STEPS_COMPANY_DELIVERY("steps_companyDelivery"),
    PAY_CASH("payCash"),
    PAY_ONLINE("payOnline"),
    PAY_TRANSFER("payTransfer");

    override fun toString(): String = option
}
