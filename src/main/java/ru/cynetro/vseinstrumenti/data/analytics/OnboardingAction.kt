/*
 * Onboarding actions, each mapped to the snake_case string that toString returns instead of the
 * constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OnboardingAction(val value: String) {
    /**
     * The three screen steps differ only by the digit in the string, from "open_screen_1_step" to
     * "open_screen_3_step".
     */
    OPEN_SCREEN_1_STEP("open_screen_1_step"),
    OPEN_SCREEN_2_STEP("open_screen_2_step"),
    OPEN_SCREEN_3_STEP("open_screen_3_step"),
    ALLOW_NOTIFICATIONS_CLICK("allow_notifications_click"),
    DISABLE_NOTIFICATIONS_CLICK("disable_notifications_click"),
    OPEN_SCREEN_GO_AUTHORIZATION("open_screen_go_authorization");

    override fun toString(): String {
        return value
    }
}
