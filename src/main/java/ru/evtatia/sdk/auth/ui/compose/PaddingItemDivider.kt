package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * No end padding is applied, so the divider reaches the trailing edge. The defaults are read from
 * the theme during composition.
 */
@Composable
fun PaddingItemDivider(
    start: Dp = YooTheme.dimens.horizontalSpacing,
    top: Dp = YooTheme.dimens.verticalSpacing,
    bottom: Dp = YooTheme.dimens.verticalSpacing
) {
    Divider(
        modifier = Modifier.padding(start = start, top = top, bottom = bottom),
        color = YooTheme.colors.border.divider,
        thickness = YooTheme.dimens.dividerThickness
    )
}
