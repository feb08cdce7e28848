/*
 * Maps five navigation kinds to lowercase strings that toString returns instead of names.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class NavigationType(val type: String) {
    TAG("tag"),
    TAG_BREADCRUMBS("tag_breadcrambs"),
    LINK("link"),
    BACK("back"),
    SPOILER("spoiler");

    override fun toString(): String = type
}
