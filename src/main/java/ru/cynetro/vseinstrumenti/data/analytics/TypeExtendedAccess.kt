/*
 * Four states, including UNKNOWN, each printed by toString as its lowercase value, such as
 * "not_configure".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class TypeExtendedAccess(val value: String) {
    CONFIGURE("configure"),
    NOT_CONFIGURE("not_configure"),
    UNKNOWN("unknown"),
    LIMIT("limit");

    override fun toString(): String {
        return value
    }
}
