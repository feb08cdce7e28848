/*
 * Renders icon-sized Compose elements: a painter image clipped to a shape, a one-line text value,
 * and vector glyphs drawn on a filled shape. The public composables choose colours or opacity from
 * the YooTheme instance according to the enabled flag. The vector and value variants pass those
 * colours to two private builders. Each builder sizes a Box to the theme icon size, paints its
 * background in the shape from IconShapeType.toShape(), and centres its content. Nothing is
 * remembered between compositions.
 */
package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * Size is applied before clip, so the shape is cut from the theme-sized square rather than from
 * the painter's intrinsic size.
 */
@Composable
fun IconImageView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: IconShapeType = IconShapeType.RECTANGLE
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .size(YooTheme.Instance.dimens.iconSize)
            .clip(type.toShape()),
        contentScale = if (type == IconShapeType.RECTANGLE) {
            // Rectangles crop the image to cover the whole square, while any other shape fits the
            // entire image inside it, which can leave empty edges.
            ContentScale.Crop
        } else {
            ContentScale.Fit
        },
        alpha = if (enabled) {
            1F
        } else {
            // Disabled images keep their colours and are only drawn at 30% opacity.
            0.3F
        }
    )
}

/**
 * The background is transparent, so the circle shape is never visible and only the text colour
 * shows the enabled state.
 */
@Composable
fun IconValueView(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    ValueElement(
        text = value,
        textColor = if (enabled) {
            YooTheme.Instance.colors.onTint
        } else {
            YooTheme.Instance.colors.text.secondary
        },
        backgroundColor = Color.Transparent,
        type = IconShapeType.CIRCLE,
        modifier = modifier
    )
}

@Composable
fun IconVectorFadeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: IconShapeType = IconShapeType.CIRCLE
) {
    // Enabled draws the on-tint glyph over the tint fill, and disabled draws the secondary text
    // colour over the divider fill.
    VectorElement(
        painter = painter,
        tint = if (enabled) {
            YooTheme.Instance.colors.onTint
        } else {
            YooTheme.Instance.colors.text.secondary
        },
        backgroundColor = if (enabled) {
            YooTheme.Instance.colors.tint
        } else {
            YooTheme.Instance.colors.divider
        },
        type = type,
        modifier = modifier
    )
}

@Composable
fun IconVectorPrimaryView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: IconShapeType = IconShapeType.CIRCLE
) {
    VectorElement(
        painter = painter,
        tint = if (enabled) {
            // The theme's on-tint colour tints the glyph on top of the fill colour, giving a
            // filled badge.
            YooTheme.Instance.colors.onTint
        } else {
            YooTheme.Instance.colors.text.secondary
        },
        backgroundColor = if (enabled) {
            // Disabled state swaps both glyph and fill colours instead of lowering opacity as
            // IconImageView does.
            YooTheme.Instance.colors.tint
        } else {
            YooTheme.Instance.colors.divider
        },
        type = type,
        modifier = modifier
    )
}

@Composable
private fun ValueElement(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    type: IconShapeType,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(YooTheme.Instance.dimens.iconSize)
            .background(
                color = backgroundColor,
                shape = type.toShape()
            )
    ) {
        // maxLines = 1 keeps the value on one line inside the fixed-size box, so a wide value is
        // cut off rather than wrapped.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            maxLines = 1,
            style = YooTheme.Instance.typography.body
        )
    }
}

@Composable
private fun VectorElement(
    painter: Painter,
    tint: Color,
    backgroundColor: Color,
    type: IconShapeType,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(YooTheme.Instance.dimens.iconSize)
            .background(
                color = backgroundColor,
                shape = type.toShape()
            )
    ) {
        // The icon keeps its default size inside the box, and the tint recolours the whole
        // painter.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = tint
        )
    }
}
