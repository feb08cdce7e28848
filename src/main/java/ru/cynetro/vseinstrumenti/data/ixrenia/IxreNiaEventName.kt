/*
 * Enumerates event names; toString yields the wire string, not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.ixrenia

enum class IxreNiaEventName(val eventName: String) {

    CHECKOUT_VIEW("checkoutView"),
    SEARCH_RESULTS("searchResults");

    override fun toString(): String {
        return eventName
    }

}
