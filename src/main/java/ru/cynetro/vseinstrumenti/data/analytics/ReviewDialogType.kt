/*
 * Three constants; toString gives the value string instead of the name, so TRANS prints "trans".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReviewDialogType(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    TRANS("trans");

    override fun toString(): String {
        return value
    }
}
