/*
 * Maps purchase kinds to strings toString returns; FAST_ORDER_MAIN yields "FO_main".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ECommercePurchaseType(val type: String) {
    STEP_ORDER("step_order"),
    FAST_ORDER_MAIN("FO_main"),
    SHOP_ONLY("shop_only"),
    SALE("sale"),
    MAIN("main");

    override fun toString(): String = type
}
