/*
 * Tab kinds keyed by wire string; toString returns it, so CURRENT prints "current".
 */
package ru.cynetro.vseinstrumenti.data.model

enum class ReviewsTabType(val type: String) {
    ALL("all"),
    CURRENT("current"),
    NONE("none");

    override fun toString(): String {
        return type
    }
}
