/*
 * Purchase places whose toString returns place, so string templates yield that string directly.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ECommercePurchasePlace(val place: String) {
    LK("LK"),
    PRODUCT("product"),
    CART("cart"),
    LISTING("listing"),
    MAIN("main");

    override fun toString(): String {
        return place
    }
}
