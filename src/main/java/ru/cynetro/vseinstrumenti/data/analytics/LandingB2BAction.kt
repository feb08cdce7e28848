/*
 * Two landing actions whose toString returns the snake_case value, so AUTH_CLICK prints
 * "auth_click".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class LandingB2BAction(val value: String) {
    ADD_ORGANIZATION_CLICK("add_organization_click"),
    AUTH_CLICK("auth_click");

    override fun toString(): String {
        return value
    }
}
