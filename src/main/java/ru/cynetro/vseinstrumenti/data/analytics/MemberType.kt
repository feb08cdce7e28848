/*
 * Each member type holds a string, where NO maps to "none"; toString returns that string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class MemberType(val type: String) {
    INDIVIDUAL("individual"),
    B2C("b2c"),
    B2B("b2b"),
    NO("none");

    override fun toString(): String = type
}
