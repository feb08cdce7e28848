/*
 * Draws the help hint icon for a top bar. It is sized and tinted from the theme and responds to
 * clicks with an unbounded ripple only while enabled.
 */
package ru.evtatia.sdk.two_fa.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.two_fa.R

@Composable
internal fun TopBarHelpItem(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val image = painterResource(id = R.drawable.ic_hint_m)
    // The interaction source is remembered so that ripple state survives recomposition. The test
    // tag is how UI tests find this icon.
    Icon(
        painter = image,
        contentDescription = null,
        modifier = Modifier
            .size(YooTheme.Instance.dimens.iconSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = enabled,
                onClick = onClick
            )
            .testTag("HelpItemTestTags.helpButton"),
        tint = YooTheme.Instance.colors.tint,
    )
}
