/*
 * Selects one of two rounding modes, DEFAULT or LISTING.
 */
package ru.cynetro.vseinstrumenti.ui.base

enum class RoundingType {
    DEFAULT, LISTING
}
