/*
 * Lists the two category layouts; toString gives the lowercase value, so TILE prints "tile".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CategoriesType(val value: String) {
    TILE("tile"),
    LIST("list");

    override fun toString(): String {
        return value
    }
}
