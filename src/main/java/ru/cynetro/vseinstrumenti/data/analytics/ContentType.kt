/*
 * Maps four content kinds to strings that toString returns, e.g. "review_dialog".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ContentType(val type: String) {
    DISCUSSION("discussion"),
    RESPONSE("response"),
    PHOTO("photo"),
    REVIEW_DIALOG("review_dialog");

    override fun toString(): String = type
}
