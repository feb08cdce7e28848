/*
 * Each client type holds a string, which toString returns in place of the enum name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ClientType(val type: String) {
    LOGIN("login"),
    GUEST("guest");

    override fun toString(): String = type
}
