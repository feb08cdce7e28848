/*
 * Closed set of three stroke styles: Dash, Solid and Stroke.
 */
package ru.cynetro.vseinstrumenti.ui.base

sealed class StrokeStyle() {
    data object Dash :StrokeStyle()
    data object Solid : StrokeStyle()

    data object Stroke : StrokeStyle()
}
