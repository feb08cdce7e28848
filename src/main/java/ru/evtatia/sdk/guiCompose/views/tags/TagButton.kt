/*
 * Renders a one-line tag as a rounded, clipped box whose colors and optional border come from the
 * theme, based on TagButtonType and the enabled flag. TagButton picks background and content
 * colors through four resolver functions. It then builds the base modifier chain and lets
 * setTagBorder add a stroke only for STROKE. A ripple click handler is added only when onClick is
 * given. The resolvers read YooTheme during composition, so they are called only from composable
 * context.
 */
package ru.evtatia.sdk.guiCompose.views.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * Tag Button implementation with single-line text inside a box.
 *
 * Example usage:
 * ```kotlin
 * TagButton(text = "button", type = TagButtonType.NORMAL)
 * ```
 *
 * @param text button displayed text
 * @param type button visual type
 * @param modifier see [Modifier]
 * @param enabled state button will be clickable only if true
 * @param onClick handler for button interaction
 *
 * @see [TagButtonType]
 */
@Composable
fun TagButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: TagButtonType,
    onClick: (() -> Unit)? = null
) {
    val dimens = YooTheme.Instance.dimens
    val typography = YooTheme.Instance.typography

    val backgroundColor =
        if (enabled) getBackgroundColor(type) else getDisabledBackgroundColor(type)
    val contentColor =
        if (enabled) getContentColor(type) else getDisabledContentColor(type)

    // The caller's modifier comes first, so its sizing and placement wrap everything else. Clip
    // comes before background, so the fill takes the rounded shape. The border is added after the
    // background, so it draws over the fill.
    val tagBackgroundModifier = modifier
        .testTag("Tag.button")
        .height(dimens.tagHeight)
        .clip(RoundedCornerShape(dimens.cornerRadius))
        .background(backgroundColor)
        .let {
            setTagBorder(it, type, enabled)
        }

    // With a null onClick no clickable is attached at all, and enabled then changes only the
    // colors.
    val modifierWithValidClick =
        if (onClick != null) {
            // Passing enabled here keeps a disabled tag's ripple and click handler inactive, while
            // the disabled colors above still apply.
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            )
        } else Modifier

    // Clickable comes after clip, so the ripple stays inside the rounded shape. Padding comes
    // last, so the horizontal spaceS inset is part of the touch area and only pushes the text
    // inward.
    Box(
        modifier = tagBackgroundModifier
            .then(modifierWithValidClick)
            .padding(horizontal = dimens.spaceS),
        contentAlignment = Alignment.Center
    ) {
        // Long text is cut to one line with an ellipsis. The caption style is copied with only its
        // color replaced.
        Text(
            text = text,
            modifier = Modifier.testTag("Tag.text"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.caption
                .copy(
                    color = contentColor
                )
        )
    }
}

/**
 * Resolve color for background based on current type
 */
@Composable
private fun getBackgroundColor(type: TagButtonType): Color {
    val colors = YooTheme.Instance.colors
    return when (type) {
        TagButtonType.NORMAL -> colors.tint
        // The tint is kept but its alpha is set to 0.15, so an opaque tint ends up 15% opaque.
        TagButtonType.FADE -> colors.tint.copy(alpha = 0.15f)
        // Transparent fill leaves the border from setTagBorder as the only visible outline.
        TagButtonType.STROKE -> Color.Transparent
        TagButtonType.INVERSE -> colors.onTint
    }
}

/**
 * Resolve color for content based on current type
 */
@Composable
private fun getContentColor(type: TagButtonType): Color {
    val colors = YooTheme.Instance.colors
    return when (type) {
        TagButtonType.NORMAL -> colors.onTint
        TagButtonType.FADE -> colors.tint
        TagButtonType.STROKE -> colors.tint
        TagButtonType.INVERSE -> colors.tint
    }
}

/**
 * Resolve color for disabled background based on current type
 */
@Composable
private fun getDisabledBackgroundColor(type: TagButtonType): Color {
    val colors = YooTheme.Instance.colors
    return when (type) {
        TagButtonType.NORMAL -> colors.disabled
        TagButtonType.FADE -> colors.disabled
        TagButtonType.STROKE -> Color.Transparent
        // Disabled INVERSE uses the secondary background instead of the shared disabled color.
        TagButtonType.INVERSE -> colors.backgroundSecondary
    }
}

/**
 * Resolve color for disabled content based on current type
 */
@Composable
private fun getDisabledContentColor(type: TagButtonType): Color {
    val colors = YooTheme.Instance.colors
    return when (type) {
        // All four types share the same disabled text color.
        TagButtonType.NORMAL -> colors.text.disabled
        TagButtonType.FADE -> colors.text.disabled
        TagButtonType.STROKE -> colors.text.disabled
        TagButtonType.INVERSE -> colors.text.disabled
    }
}

/**
 * Adds a rounded border for the [TagButtonType.STROKE] type, other types are left unchanged
 */
@Composable
private fun setTagBorder(modifier: Modifier, type: TagButtonType, enabled: Boolean): Modifier {
    return when (type) {
        TagButtonType.STROKE -> {
            val dimens = YooTheme.Instance.dimens
            // Border color follows enabled, like the fill. Width is dividerHeight, and the corner
            // radius matches the clip, so the stroke traces the clipped edge.
            val background = if (enabled) YooTheme.Instance.colors.tint
            else YooTheme.Instance.colors.disabled
            modifier.border(dimens.dividerHeight, background, RoundedCornerShape(dimens.cornerRadius))
        }
        else -> modifier
    }
}
