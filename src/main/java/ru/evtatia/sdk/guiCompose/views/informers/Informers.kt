/*
 * Draws a rounded, theme-coloured informer card with an optional icon, a message and an optional
 * tappable action text. InformerView fills in theme defaults and passes every argument on to
 * Informer, which builds the layout. All spacing, colours and text styles are read from
 * YooTheme.Instance during composition. The enabled flag sets both look and behaviour: when false,
 * the icon, message and action use the theme's disabled text colour and the action ignores taps.
 */
package ru.evtatia.sdk.guiCompose.views.informers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * The iconColor and backgroundColor defaults are read from YooTheme.Instance only when a caller
 * leaves them out.
 */
@Composable
fun InformerView(
    title: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    icon: Painter? = null,
    iconColor: Color = YooTheme.Instance.colors.tint,
    backgroundColor: Color = YooTheme.Instance.colors.backgroundSecondary,
    enabled: Boolean = true,
    onActionClick: () -> Unit = {},
) {
    Informer(
        title = title,
        modifier = modifier,
        action = action,
        icon = icon,
        enabled = enabled,
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        onActionClick = onActionClick,
    )
}

/**
 * Has no defaults, so every argument must be passed; callers wanting theme defaults go through
 * InformerView.
 */
@Composable
fun Informer(
    title: String,
    modifier: Modifier,
    action: String?,
    icon: Painter?,
    enabled: Boolean,
    iconColor: Color,
    backgroundColor: Color,
    onActionClick: () -> Unit,
) {
    // The caller's modifier is applied first, so its padding sits outside the coloured background.
    // The trailing padding comes after background, so the fill covers the padded area and the
    // content is inset by spaceM.
    Column(
        modifier = modifier
            .testTag("Informer.root")
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(YooTheme.Instance.dimens.cornerRadius),
            )
            .padding(YooTheme.Instance.dimens.spaceM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With no icon, its end padding is skipped too, so the title starts at the card's
            // inner edge; contentDescription is null, so accessibility services skip the icon.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = if (enabled) iconColor else YooTheme.Instance.colors.text.disabled,
                    modifier = Modifier.padding(end = YooTheme.Instance.dimens.spaceM),
                )
            }
            Text(
                text = title,
                modifier = Modifier.testTag("Informer.message"),
                color = if (enabled)
                    YooTheme.Instance.colors.text.primary
                else
                    YooTheme.Instance.colors.text.disabled,
                style = YooTheme.Instance.typography.body,
            )
        }
        // Both null and an empty string hide the action; isNullOrEmpty also smart-casts action to
        // a non-null String for the Text below.
        if (!action.isNullOrEmpty()) {
            // remember keeps one interaction source across recompositions, and indication null
            // removes the ripple. align(End) overrides the Column's Start alignment for this text
            // only.
            Text(
                text = action,
                modifier = Modifier
                    .testTag("Informer.action")
                    .padding(top = YooTheme.Instance.dimens.spaceL)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onActionClick,
                        enabled = enabled,
                    )
                    .align(Alignment.End),
                color = if (enabled)
                    YooTheme.Instance.colors.tint
                else
                    YooTheme.Instance.colors.text.disabled,
                textAlign = TextAlign.End,
                style = YooTheme.Instance.typography.caption
            )
        }
    }
}
