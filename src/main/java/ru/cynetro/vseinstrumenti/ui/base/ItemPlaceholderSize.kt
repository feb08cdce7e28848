/*
 * Holds size presets for item placeholders. Each subclass supplies a width, top and bottom
 * padding, spacing and height, all passed through dpToPx, plus a text size kept as a raw float.
 * Default arguments are evaluated on every construction, so each instance computes its own pixel
 * values, and any field can be overridden per instance.
 */
package ru.cynetro.vseinstrumenti.ui.base

import ru.cynetro.vseinstrumenti.extensions.dpToPx

sealed class ItemPlaceholderSize(
    open val width: Int,
    open val paddingTop: Int,
    open val textSize: Float,
    open val spacing: Int,
    open val paddingBottom: Int,
    open val height: Int
) {

    class Compact(
        override val width: Int = dpToPx(44),
        override val paddingTop: Int = dpToPx(20),
        override val textSize: Float = 14f,
        override val spacing: Int = dpToPx(4),
        override val paddingBottom: Int = dpToPx(12),
        override val height: Int = dpToPx(12)
    ) : ItemPlaceholderSize(width, paddingTop, textSize, spacing, paddingBottom, height)

    class Large(
        override val width: Int = dpToPx(52),
        override val paddingTop: Int = dpToPx(24),
        override val textSize: Float = 15f,
        override val spacing: Int = dpToPx(7),
        override val paddingBottom: Int = dpToPx(16),
        override val height: Int = dpToPx(12)
    ) : ItemPlaceholderSize(width, paddingTop, textSize, spacing, paddingBottom, height)

    /**
     * Small has exactly the same default values as Compact.
     */
    class Small(
        override val width: Int = dpToPx(44),
        override val paddingTop: Int = dpToPx(20),
        override val textSize: Float = 14f,
        override val spacing: Int = dpToPx(4),
        override val paddingBottom: Int = dpToPx(12),
        override val height: Int = dpToPx(12)
    ) : ItemPlaceholderSize(width, paddingTop, textSize, spacing, paddingBottom, height)
}
