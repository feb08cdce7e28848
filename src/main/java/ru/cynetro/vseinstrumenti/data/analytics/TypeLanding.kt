/*
 * A single landing kind whose toString returns "landing_b2b", the same string as
 * ScreenType.LANDING_B2B.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class TypeLanding(val value: String) {
    LANDING_B2B("landing_b2b");

    override fun toString(): String {
        return value
    }
}
