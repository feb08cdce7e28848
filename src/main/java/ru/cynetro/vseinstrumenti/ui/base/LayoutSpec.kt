/*
 * Two preset sets of stroke width, corner radius and paddings. Compact differs from Standard by a
 * thinner stroke (12 vs 14), a smaller radius (1 vs 2) and less top and bottom padding (6 and 16
 * vs 8 and 20). Horizontal padding is 4 in both.
 */
package ru.cynetro.vseinstrumenti.ui.base

sealed class LayoutSpec(
    open val strokeWidth: Float,
    open val cornerRadius: Int,
    open val topPadding: Int,
    open val horizontalPadding: Int,
    open val bottomPadding: Int,
) {
    /**
     * Each preset overrides the properties and also passes the same values to the base
     * constructor.
     */
    class Standard(
        override val strokeWidth: Float = 14f,
        override val cornerRadius: Int = 2,
        override val topPadding: Int = 8,
        override val horizontalPadding: Int = 4,
        override val bottomPadding: Int = 20,
    ) : LayoutSpec(
        strokeWidth, cornerRadius, topPadding, horizontalPadding, bottomPadding
    )

    class Compact(
        override val strokeWidth: Float = 12f,
        override val cornerRadius: Int = 1,
        override val topPadding: Int = 6,
        override val horizontalPadding: Int = 4,
        override val bottomPadding: Int = 16,
    ) : LayoutSpec(
        strokeWidth, cornerRadius, topPadding, horizontalPadding, bottomPadding
    )
}
