/*
 * Cart-sharing actions printed by toString as snake_case values, for example COPY_LINK as
 * "copy_link".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ShareCartAction(val value: String) {
    SHARE_CLICK("share_click"),
    RECEIVED_CART_OPEN("received_cart_open"),
    COPY_LINK("copy_link"),
    ADD_ITEMS("add_items");

    override fun toString(): String {
        return value
    }
}
