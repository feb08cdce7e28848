/*
 * Names where a fast order form was opened, and maps a RequestFrom onto that place; toString gives
 * the lowercase place string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom

enum class FastOrderFormPlace(val place: String) {
    PRODUCT("product"),
    LISTING("listing"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return place
    }

    companion object {
        fun fromRequestFrom(from: RequestFrom): FastOrderFormPlace {
            // The when has no else branch, so it compiles only while every RequestFrom value has a
            // branch, and UNKNOWN is never returned from here.
            return when (from) {
                RequestFrom.PRODUCT -> PRODUCT
                RequestFrom.LISTING -> LISTING
            }
        }
    }
}
