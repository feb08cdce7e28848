/*
 * Describes what a list item can show on its left side: three painter-based variants that each
 * carry an icon shape, and one plain text value.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType

sealed class LeftElement {

    /**
     * Declared on the base class so code holding any LeftElement can read the badge without
     * matching the variant first.
     */
    abstract val badgePainter: Painter?

    data class VectorPrimary(
        val painter: Painter,
        val iconShapeType: IconShapeType,
        override val badgePainter: Painter?
    ) : LeftElement()

    data class VectorFade(
        val painter: Painter,
        val iconShapeType: IconShapeType,
        override val badgePainter: Painter?
    ) : LeftElement()

    data class Image(
        val painter: Painter,
        val iconShapeType: IconShapeType,
        override val badgePainter: Painter?
    ) : LeftElement()

    /**
     * This is the only variant without a painter or an icon shape.
     */
    data class Value(
        val text: String,
        override val badgePainter: Painter?
    ) : LeftElement()
}
