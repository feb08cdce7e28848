/*
 * Pairs each size notation with its unit base, 1024 or 1000.
 */
package ru.cynetro.vseinstrumenti.ui.utils

@Suppress("unused")
enum class SizeRepresentation(val base: Int) {
    Binary(1024),
    Decimal(1000)
}
