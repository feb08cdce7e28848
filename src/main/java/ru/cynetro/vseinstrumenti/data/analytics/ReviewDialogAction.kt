/*
 * Show, close and redirect actions, printed by toString as their lowercase values.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReviewDialogAction(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    REDIRECT("redirect");

    override fun toString(): String {
        return value
    }
}
