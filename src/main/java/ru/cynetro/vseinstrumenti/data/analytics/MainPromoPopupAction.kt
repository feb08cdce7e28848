/*
 * Popup actions with snake_case values. There is no toString override, so printing SHOW gives
 * "SHOW"; callers must read value to get "show".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class MainPromoPopupAction(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    REDIRECT("redirect"),
    CLICK("click")

}
