/*
 * Lists what can sit on the right side of a list item: a data-less Action marker, a Detail value,
 * a Tag and an Icon. Only Icon has a companion factory.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

sealed class RightElement {

    data object Action : RightElement()

    /**
     * The subvalue defaults to null, so callers may pass only the main value.
     */
    data class Detail(
        val value: String,
        val subvalue: String? = null
    ) : RightElement()

    data class Tag(
        val value: String,
        val enabled: Boolean,
        val tagButtonType: TagButtonType
    ) : RightElement()

    /**
     * A null tint or badgePainter is allowed here.
     */
    data class Icon(
        val painter: Painter,
        val tint: Color?,
        val badgePainter: Painter?
    ) : RightElement() {
        /**
         * The factory simply forwards its three arguments to the Icon constructor.
         */
        companion object {
            /** For Java callers, which can't call the constructor. */
            @JvmStatic
            @JvmName("of")
            fun of(painter: Painter, tint: Color?, badgePainter: Painter?) = Icon(painter, tint, badgePainter)
        }
    }
}
