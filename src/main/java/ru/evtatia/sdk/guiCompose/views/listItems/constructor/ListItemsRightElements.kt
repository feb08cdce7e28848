/*
 * Draws the trailing element on the right side of a list item. rightElement picks one of four
 * private composables by the RightElement subtype and passes the caller's modifier to it. It also
 * passes the enabled flag. A disabled icon or detail element is drawn at 30% opacity. A disabled
 * tag has its flag handed to TagButton, and a disabled action draws nothing.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.TabShape
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.views.tags.TagButton
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType
import ru.evtatia.sdk.guiCompose.views.util.shape

private val whiteColor = Color(0xFFFFFFFF)
private val primaryColor = Color(0xFF7C51FE)
private val secondaryColor = Color(0xFF72C6FF)

@Composable
internal fun rightElement(
    element: RightElement,
    modifier: Modifier,
    enabled: Boolean
) {
    // A tag is enabled only when both the item and the tag itself are enabled, so an enabled item
    // with a disabled tag still shows a disabled tag. The other branches use only the item's flag.
    when (element) {
        is RightElement.Detail -> DetailRightElement(value = element.value, subvalue = element.subvalue, modifier, enabled)
        is RightElement.Tag -> TagRightElement(
            value = element.value,
            modifier = modifier,
            enabled = enabled && element.enabled,
            type = element.tagButtonType
        )
        is RightElement.Icon -> IconRightElement(
            painter = element.painter,
            tint = element.tint,
            modifier = modifier,
            badgePainter = element.badgePainter,
            enabled = enabled
        )
        is RightElement.Action -> ActionRightElement(modifier, enabled)
    }
}

@Composable
private fun IconRightElement(painter: Painter, tint: Color?, modifier: Modifier, badgePainter: Painter?, enabled: Boolean) {
    // The box is sized to the theme icon size and centers its content. The badge is then aligned
    // to a corner of that same box.
    Box(
        modifier = modifier
            .size(YooTheme.Instance.dimens.iconSize)
            .alpha(if (enabled) 1f else 0.3f),
        contentAlignment = Alignment.Center
    ) {
        // Vertical padding is requested only when a badge will be drawn, so the icon's modifier
        // changes depending on whether a badge is present.
        val iconModifier = shape(
            modifier = Modifier.fillMaxHeight(),
            verticalPadding = badgePainter != null,
            shape = TabShape.instance
        )
        // If no tint is given, the icon uses the theme icon color.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            tint = tint ?: YooTheme.Instance.colors.icon
        )
        if (badgePainter != null) {
            // Round badge drawn over the top end corner of the icon
            Icon(
                painter = badgePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(YooTheme.Instance.dimens.badgeSize)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape),
                tint = YooTheme.Instance.colors.tint
            )
        }
    }
}

@Composable
private fun TagRightElement(value: String, modifier: Modifier, enabled: Boolean, type: TagButtonType) {
    // The tag sits at the end of the area set by the caller's modifier. Its disabled state goes to
    // TagButton as a flag instead of being applied here as alpha.
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        TagButton(
            text = value,
            enabled = enabled,
            type = type
        )
    }
}

@Composable
private fun DetailRightElement(value: String, subvalue: String?, modifier: Modifier, enabled: Boolean) {
    // Values are right-aligned and spaced by spaceXS. The whole column drops to 0.3 alpha when
    // disabled.
    Column(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.3f),
        verticalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceXS),
        horizontalAlignment = Alignment.End
    ) {
        listItemTitleText(text = value)
        // The subtitle is omitted only when subvalue is null; an empty string still produces a
        // subtitle text.
        subvalue?.let {
            listItemSubtitleText(text = subvalue)
        }
    }
}

@Composable
private fun ActionRightElement(modifier: Modifier, enabled: Boolean) {
    // When disabled, nothing is emitted, so the chevron disappears instead of dimming. The
    // caller's modifier is not applied in that case either.
    if (enabled) {
        // The height is set to the list item minimum height, so the chevron is vertically centered
        // in a standard row.
        Box(
            modifier = modifier.height(YooTheme.Instance.dimens.listItemMinHeight),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_24),
                contentDescription = null,
                tint = YooTheme.Instance.colors.icon,
            )
        }
    }
}
