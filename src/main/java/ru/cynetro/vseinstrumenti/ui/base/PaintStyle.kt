package ru.cynetro.vseinstrumenti.ui.base

/**
 * How a text field paints its frame: a stroked outline, or a solid field without a frame.
 */
sealed class PaintStyle {
    data object Stroke : PaintStyle()
    data object Solid : PaintStyle()
}
