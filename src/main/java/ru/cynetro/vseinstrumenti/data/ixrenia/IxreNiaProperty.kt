/*
 * Enumerates property keys; toString yields the key string, not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.ixrenia

enum class IxreNiaProperty(val propertyName: String) {

    CLIENT_ID("clientId"),
    SEARCH_QUERY("searchQuery");

    override fun toString(): String {
        return propertyName
    }

}
