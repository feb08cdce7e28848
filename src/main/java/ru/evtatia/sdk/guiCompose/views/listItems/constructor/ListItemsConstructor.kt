/*
 * Builds one themed list row in Jetpack Compose from an optional left element with a badge, a text
 * block, an optional right element and an optional divider. ListItem sets the row's background,
 * shape, click handling and minimum height, then passes the text and right element to Content.
 * Content measures its own width and limits the right element to half of it. It then picks one of
 * three layouts: large text with a Detail value beside it, large text with a Tag next to the
 * title, or a generic View followed by the right element. When disabled, the row drops its click
 * handling and the text is drawn at 30% alpha.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType

/**
 * The row is clickable only when enabled is true and onClick is non-null. Otherwise it gets no
 * click handling and no ripple. cornerRadius only matters when isSecondary is true, and a null
 * value falls back to the theme's cornerRadius.
 */
@Composable
@JvmName("ListItem")
fun ListItem(
    content: TextContent,
    modifier: Modifier = Modifier,
    leftElement: LeftElement? = null,
    rightElement: RightElement? = null,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    isSecondary: Boolean = false,
    cornerRadius: Dp? = null,
    onClick: (() -> Unit)? = null,
    onRightElementClick: (() -> Unit)? = null,
) {
    // Large content gets the taller listItemLargeMinHeight and spaceM vertical padding around the
    // left element. Any other TextContent gets listItemMinHeight and spaceS padding.
    val isLarge = content is TextContent.Large
    val background = if (isSecondary) YooTheme.Instance.colors.backgroundSecondary else Color.Transparent
    val shape = if (isSecondary) {
        RoundedCornerShape(cornerRadius ?: YooTheme.Instance.dimens.cornerRadius)
    } else {
        RectangleShape
    }

    RippleTheme(RippleType.Colored) {
        // Only start padding is set here. The end padding lives inside Content, so the divider in
        // the text box can reach the row's right edge.
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled && onClick != null,
                    onClick = { onClick?.invoke() },
                )
                .background(background, shape)
                .padding(start = YooTheme.Instance.dimens.spaceM)
                .heightIn(
                    min = if (isLarge) YooTheme.Instance.dimens.listItemLargeMinHeight else YooTheme.Instance.dimens.listItemMinHeight
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left element is pinned to the top, so in a row taller than its minimum it stays
            // level with the first text line instead of centering.
            if (leftElement != null) {
                Box(
                    modifier = Modifier
                        .padding(
                            end = YooTheme.Instance.dimens.spaceM,
                            top = if (isLarge) YooTheme.Instance.dimens.spaceM else YooTheme.Instance.dimens.spaceS,
                            bottom = if (isLarge) YooTheme.Instance.dimens.spaceM else YooTheme.Instance.dimens.spaceS,
                        )
                        .align(Alignment.Top)
                ) {
                    leftElementView(leftElement, enabled, isSecondary)
                    // The optional badge overlays the bottom-end corner of the left element and is
                    // cropped to a circle of badgeSize.
                    val badge = leftElement.badgePainter
                    if (badge != null) {
                        Image(
                            painter = badge,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(YooTheme.Instance.dimens.badgeSize)
                                .align(Alignment.BottomEnd),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }

            // The same minimum height is repeated here so that Content, aligned to Center, is
            // centered within at least the row's minimum height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = if (isLarge) YooTheme.Instance.dimens.listItemLargeMinHeight else YooTheme.Instance.dimens.listItemMinHeight
                    )
            ) {
                Content(content, rightElement, enabled, isSecondary, onRightElementClick)
                // The divider is drawn in the text box after Content, so it spans the text area
                // only and never sits under the left element.
                if (showDivider) {
                    ListItemDivider()
                }
            }
        }
    }
}

@Composable
private fun BoxScope.Content(
    content: TextContent,
    rightElement: RightElement? = null,
    enabled: Boolean,
    isSecondary: Boolean = false,
    onRightElementClick: (() -> Unit)? = null,
) {
    // Large content adds spaceM above and below the text. Other content adds no vertical padding
    // inside this Row.
    val isLarge = content is TextContent.Large
    // The right element may take at most half of the row width
    var maxRightElementWidth by remember { mutableFloatStateOf(Float.MAX_VALUE) }
    // maxRightElementWidth starts at Float.MAX_VALUE, so the first composition has no cap. After
    // layout, onGloballyPositioned stores half the Row's width (inside its end padding) converted
    // to dp, and the resulting recomposition applies the cap. For example, a width of 720 px at
    // density 2.0 gives 720 * 0.5 / 2 = 180, so the right element is limited to 180.dp.
    val density = LocalDensity.current.density
    Row(
        modifier = Modifier
            .padding(
                end = YooTheme.Instance.dimens.spaceM,
                top = if (isLarge) YooTheme.Instance.dimens.spaceM else 0.dp,
                bottom = if (isLarge) YooTheme.Instance.dimens.spaceM else 0.dp,
            )
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                maxRightElementWidth = coordinates.size.width * 0.5f / density
            }
            .align(Alignment.Center),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both large branches cast content to TextContent.Large, which isLarge guarantees. Any
        // other case, such as non-large content or a right element other than Detail or Tag, falls
        // through to the generic branch.
        if (isLarge && rightElement is RightElement.Detail) {
            LargeDetailContent(
                content = content as TextContent.Large,
                rightElement = rightElement,
                modifier = Modifier
                    .then(
                        if (onRightElementClick != null && enabled) {
                            // The Detail values become clickable without an indication, and only
                            // when the row is enabled and onRightElementClick is set.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onRightElementClick() },
                            )
                        } else {
                            Modifier
                        }
                    )
                    .widthIn(max = maxRightElementWidth.dp)
                    .padding(start = YooTheme.Instance.dimens.spaceS),
                enabled = enabled,
            )
        } else if (isLarge && rightElement is RightElement.Tag) {
            // For a Tag, the click handler is passed down so LargeTextContent can apply the same
            // Tag-enabled check as the generic branch.
            LargeTextContent(
                content = content as TextContent.Large,
                rightElement = rightElement,
                modifier = Modifier
                    .widthIn(max = maxRightElementWidth.dp)
                    .padding(start = YooTheme.Instance.dimens.spaceS),
                enabled = enabled,
                isSecondary = isSecondary,
                onRightElementClick = onRightElementClick,
            )
        } else {
            // The text View takes a weight of 1f, so it fills whatever width the capped right
            // element leaves. Disabling dims only this view; the right element receives the
            // enabled flag instead.
            View(
                content,
                Modifier
                    .weight(1f)
                    .alpha(if (enabled) 1f else 0.3f)
            )
            if (rightElement != null) {
                // A right element needs both a handler and an enabled row to be clickable. A Tag
                // must also have its own enabled flag set, so a disabled Tag never reacts even
                // inside an enabled row.
                val clickModifier = if (onRightElementClick != null && enabled) {
                    val tag = rightElement as? RightElement.Tag
                    if (tag == null || tag.enabled) {
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onRightElementClick() },
                        )
                    } else {
                        Modifier
                    }
                } else {
                    Modifier
                }
                // The right element is aligned to the top, so it lines up with the first text line
                // when the text wraps.
                rightElement(
                    rightElement,
                    Modifier
                        .then(clickModifier)
                        .widthIn(max = maxRightElementWidth.dp)
                        .padding(start = YooTheme.Instance.dimens.spaceS)
                        .align(Alignment.Top)
                        .testTag("ListItem.rightElement"),
                    enabled
                )
            }
        }
    }
}

/**
 * The title and the Detail value share the first line, and the subtitle and the optional subvalue
 * share the second. The caller's modifier, carrying the click handling, width cap and start
 * padding, is applied to both the value and the subvalue, so each is capped separately and both
 * respond to clicks.
 */
@Composable
private fun RowScope.LargeDetailContent(
    content: TextContent.Large,
    rightElement: RightElement.Detail,
    modifier: Modifier,
    enabled: Boolean,
) {
    // The alpha is applied to the whole column, so the Detail value and subvalue dim together with
    // the title when disabled.
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(if (enabled) 1f else 0.3f),
        verticalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceS)
    ) {
        Row {
            listItemTitleText(
                text = content.title,
                modifier = Modifier.weight(1f),
                textType = content.titleType,
                isTitleContainer = true,
                htmlTextEnabled = content.htmlTextEnabled,
            )
            listItemTitleText(
                text = rightElement.value,
                modifier = modifier,
                htmlTextEnabled = content.htmlTextEnabled,
            )
        }
        Row {
            listItemSubtitleText(
                text = content.subtitle,
                modifier = Modifier.weight(1f),
                isSubtitleContainer = true,
                htmlTextEnabled = content.htmlTextEnabled,
            )
            // With no subvalue, the weighted subtitle fills the whole second line. The
            // rightElement test tag is set only on the subvalue.
            if (rightElement.subvalue != null) {
                listItemSubtitleText(
                    text = rightElement.subvalue,
                    modifier = modifier.testTag("ListItem.rightElement"),
                    htmlTextEnabled = content.htmlTextEnabled,
                )
            }
        }
    }
}

/**
 * The title and the right element share the first line, and the subtitle runs full width below.
 * isSecondary switches both texts to the onTint color. A null color leaves the choice to the text
 * helpers.
 */
@Composable
private fun RowScope.LargeTextContent(
    content: TextContent.Large,
    rightElement: RightElement?,
    modifier: Modifier,
    enabled: Boolean,
    isSecondary: Boolean = false,
    onRightElementClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(if (enabled) 1f else 0.3f),
        verticalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceS)
    ) {
        Row {
            listItemTitleText(
                text = content.title,
                modifier = Modifier.weight(1f),
                textType = content.titleType,
                color = if (isSecondary) YooTheme.Instance.colors.onTint else null,
                isTitleContainer = true,
                htmlTextEnabled = content.htmlTextEnabled,
            )
            if (rightElement != null) {
                // This uses the same click rule as Content: a handler and an enabled row are
                // required, and a Tag must also be enabled itself.
                val clickModifier = if (onRightElementClick != null && enabled) {
                    val tag = rightElement as? RightElement.Tag
                    if (tag == null || tag.enabled) {
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onRightElementClick() },
                        )
                    } else {
                        Modifier
                    }
                } else {
                    Modifier
                }
                rightElement(
                    rightElement,
                    modifier
                        .then(clickModifier)
                        .testTag("ListItem.rightElement"),
                    enabled
                )
            }
        }
        // The subtitle sits below the first line at full column width, so it never wraps around
        // the tag.
        listItemSubtitleText(
            text = content.subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = if (isSecondary) YooTheme.Instance.colors.onTint else null,
            isSubtitleContainer = true,
            htmlTextEnabled = content.htmlTextEnabled,
        )
    }
}
