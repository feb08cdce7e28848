/*
 * Draws a themed horizontal divider, inset by padding, whose color and thickness come from the
 * theme.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens

/**
 * Each inset defaults to a theme spacing value, so callers override only the sides they need; the
 * end side always gets no padding.
 */
@Composable
fun PaddingItemDivider(
    start: Dp = YooTheme.Instance.dimens.spaceM,
    top: Dp = YooTheme.Instance.dimens.spaceS,
    bottom: Dp = YooTheme.Instance.dimens.spaceS
) {
    Divider(
        modifier = Modifier.padding(start = start, top = top, bottom = bottom),
        color = YooTheme.Instance.colors.divider,
        thickness = YooTheme.Instance.dimens.dividerHeight
    )
}
