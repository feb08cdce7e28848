/*
 * Constants for the two places, juristic and individual; toString returns the lowercase value
 * string, not the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AbDiscountForAuthUsersPlaceClick(val value: String) {
    JURISTIC("juristic"),
    INDIVIDUAL("individual");

    override fun toString() = value
}
