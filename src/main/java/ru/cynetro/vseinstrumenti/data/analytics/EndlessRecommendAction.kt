/*
 * No toString override, so printing gives SHOW, not "show"; read value for the string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class EndlessRecommendAction(val value: String) {
    SHOW("show"),
    LOAD("load"),
    CLICK("click")
}
