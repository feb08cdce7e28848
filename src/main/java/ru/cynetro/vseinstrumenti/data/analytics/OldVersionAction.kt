/*
 * Three actions with snake_case strings that toString returns, for example TEXT_DETAILS_CLICK
 * becomes "text_details_click".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OldVersionAction(val value: String) {
    CLOSE("close"),
    ACTION_BUTTON_CLICK("action_button_click"),
    TEXT_DETAILS_CLICK("text_details_click");

    override fun toString(): String {
        return value
    }
}
