/*
 * Draws a large circular icon badge. The public composable picks an icon tint and a background
 * color from the theme, based on the inverted flag. It hands them to a private composable that
 * draws a circle and centers the icon inside it.
 */
package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens

@Composable
public fun IconVectorFadeLargeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    padded: Boolean = false,
    inverted: Boolean = true
) {
    // Inverted, the default, gives the onTint icon color on a tint background. Otherwise the icon
    // uses the secondary text color on the secondary background.
    val iconColor = if (inverted) {
        YooTheme.Instance.colors.onTint
    } else {
        YooTheme.Instance.colors.text.secondary
    }
    val backgroundColor = if (inverted) {
        YooTheme.Instance.colors.tint
    } else {
        YooTheme.Instance.colors.backgroundSecondary
    }
    VectorElement(painter, padded, iconColor, backgroundColor, modifier)
}

@Composable
private fun VectorElement(
    painter: Painter,
    padded: Boolean,
    iconColor: Color,
    backgroundColor: Color,
    modifier: Modifier
) {
    // The circle's size comes from the theme's iconLarge dimension and is chained after the
    // caller's modifier.
    Box(
        modifier = modifier
            .size(YooTheme.Instance.dimens.iconLarge)
            .background(backgroundColor, shape = CircleShape)
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .then(if (padded) Modifier.size(YooTheme.Instance.dimens.spaceS) else Modifier),
            tint = iconColor,
        )
    }
}
