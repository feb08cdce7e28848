/*
 * Renders a clickable chip. It first folds enabled, active and the live press state into one
 * ViChipState, then resolves a ChipSizes through chipDimens and a ChipStyleParams through
 * chipColors. The color and width helpers check highlighted first, then the state, then the style,
 * so highlighted outranks every state. The outer Box paints the shape, background, border, the
 * optional dashed outline and click handling. The inner Row lays out the optional icon, label,
 * overlay and close button. Because the state comes from collected press state, each press and
 * release recomposes the chip with new colors.
 */
package chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipState
import com.zenderia.ui.controls.chip.ViChipStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.borders.BorderRadius
import com.zenderia.ui.foundation.borders.BorderWidth
import com.zenderia.ui.foundation.icons.Icons
import app.ui.compose.renderIcon
import theme.AppColors
import typography.AppTypography

/**
 * Type shared by the chip's onClick and onClose parameters.
 */
internal typealias ActionCallback = () -> Unit

@Composable
internal fun Chip(
    modifier: Modifier = Modifier,
    size: ViChipSize,
    style: ViChipStyle,
    rounded: Boolean = true,
    dimmed: Boolean = false,
    highlighted: Boolean = false,
    enabled: Boolean = true,
    active: Boolean = false,
    label: String = "",
    closable: Boolean = false,
    onClose: ActionCallback = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: ChipContent = ChipContent.NonContent,
    overlay: @Composable (() -> Unit)? = null,
    onClick: ActionCallback = {},
) {
    // This source is also passed to clickable below, so presses on the chip reach this State. The
    // change in State recomposes the chip into an ON_TAP state. A caller-supplied source is
    // observed the same way.
    val isPressed by interactionSource.collectIsPressedAsState() // Detect press state

    // Turns the three inputs into one of five states. When enabled is false the result is
    // DISABLED, whatever active and pressed are.
    val chipState = stateOf(enabled, active, isPressed)

    // Example: Regular with rounded true gives height 32dp, corner 50dp and innerPadding 6dp, with
    // horizontalPadding left at its default.
    val dimens = chipDimens(size, rounded)

    // All colors are computed together here, so Box and Row read one consistent set for the
    // current state.
    val colors = chipColors(style, chipState, highlighted, dimmed)

    // Dotted border
    val dotted = Stroke(
        width = 6f,
        pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(15f, 10f), phase = 0f)
    )

    // Without a leading icon / close button the outer edge gets the wider horizontal padding
    val startPadding = if (content == ChipContent.NonContent) {
        dimens.horizontalPadding
    } else {
        dimens.innerPadding
    }

    // Mirrors startPadding. With a close button the end edge uses the narrower innerPadding, and
    // without one it uses horizontalPadding.
    val endPadding = if (!closable) {
        dimens.horizontalPadding
    } else {
        dimens.innerPadding
    }

    // The caller's modifier is applied to the Box, not to this Column.
    Column {
        // Modifier order matters. Clip comes first, so the background and the later drawBehind
        // stay inside the rounded shape. The border uses the same shape. With indication null
        // there is no ripple, so the ON_TAP colors are the only press feedback.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(dimens.cornerRadius))
                .background(colors.containerColor)
                .border(colors.borderWidth, colors.borderColor, RoundedCornerShape(dimens.cornerRadius))
                .drawBehind {
                    // This holds only for the Dotted style when not highlighted and in ENABLED or
                    // ENABLED_ON_TAP. In those cases borderColor is transparent and borderWidth is
                    // zero, so the dashes take the place of the solid border. The stroke is 6px
                    // wide with 15px dashes and 10px gaps, in pixels rather than dp.
                    if (colors.shouldDrawDotted) {
                        // The stroke is centred on the chip's edge. Since this drawing follows
                        // clip, the outer half of the line is cut away. The corner radius is
                        // converted to pixels so the dashes follow the clipped corners.
                        drawRoundRect(
                            color = colors.dottedColor,
                            cornerRadius = CornerRadius(dimens.cornerRadius.toPx()),
                            style = dotted
                        )
                    }
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                )
        ) {
            // The height is fixed by the size. spacedBy puts innerPadding only between children
            // that are actually emitted, so a missing icon or label leaves no extra gap.
            Row(
                modifier = Modifier
                    .padding(start = startPadding, end = endPadding)
                    .height(dimens.height),
                horizontalArrangement = Arrangement.spacedBy(dimens.innerPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The is check smart-casts content, which makes icons reachable.
                if (content is ChipContent.Content) {
                    renderIcon(
                        icon = content.icons,
                        size = IconSize.XSmall,
                        tint = colors.iconColor
                    )
                }
                // An empty label emits no Text, so it adds no spacing slot.
                if (label.isNotEmpty()) {
                    Text(
                        text = label,
                        color = colors.contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.Label.small()
                    )
                }
                // The overlay sits between the label and the close button and gets the same
                // spacing as they do.
                overlay?.invoke()
                // The IconButton is given no enabled argument, so it keeps its own default. Its
                // tap calls onClose rather than onClick.
                if (closable) {
                    IconButton(onClick = onClose, modifier = Modifier.size(20.dp))
                    {
                        renderIcon(
                            icon = Icons.CrossCircle,
                            size = IconSize.Small,
                            tint = colors.closeButtonColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each field comes from its own helper. closeButtonColor comes from overlayColor and dottedColor
 * from indicatorColor.
 */
private fun chipColors(style: ViChipStyle, chipState: ViChipState, highlighted: Boolean, dimmed: Boolean) = ChipStyleParams(
    borderColor = borderColor(style, chipState, highlighted),
    containerColor = backgroundColor(style, chipState, highlighted),
    contentColor = contentColor(style, chipState, highlighted, dimmed),
    iconColor = iconColor(style, chipState),
    borderWidth = borderWidth(style, chipState, highlighted),
    dottedColor = indicatorColor(chipState),
    closeButtonColor = overlayColor(style, chipState, highlighted),
    shouldDrawDotted = isDottedBorder(style, chipState, highlighted),
)

/**
 * horizontalPadding is not passed, so it keeps the Spacing.small (12.dp) default from ChipSizes.
 */
private fun chipDimens(size: ViChipSize, rounded: Boolean) = ChipSizes(
    height = chipHeight(size),
    cornerRadius = cornerRadius(rounded, size),
    innerPadding = chipSpacing(size),
)

/**
 * Fill is transparent in every branch. Highlighted non-Fill chips get the highlight color.
 * Otherwise ACTIVE states use primary and the remaining states use outline.
 */
private fun borderColor(
    style: ViChipStyle,
    state: ViChipState,
    highlighted: Boolean
) = when {
    highlighted -> when(style) {
        ViChipStyle.Fill -> Color.Transparent
        else -> AppColors.highlight()
    }
    else -> when (state) {
        ViChipState.ENABLED -> when(style) {
            ViChipStyle.Fill -> Color.Transparent
            else -> AppColors.outline()
        }
        ViChipState.ENABLED_ON_TAP -> when(style) {
            ViChipStyle.Fill -> Color.Transparent
            else -> AppColors.outline()
        }
        ViChipState.ACTIVE -> when(style) {
            ViChipStyle.Fill -> Color.Transparent
            else -> AppColors.primary()
        }
        ViChipState.ACTIVE_ON_TAP -> when(style) {
            ViChipStyle.Fill -> Color.Transparent
            else -> AppColors.primary()
        }
        ViChipState.DISABLED -> when(style) {
            ViChipStyle.Fill -> Color.Transparent
            else -> AppColors.outline()
        }
    }.let { color ->
        if (style == ViChipStyle.Dotted) {
            // Only the non-highlighted result reaches this step. In the two ENABLED states a
            // Dotted chip draws dashes instead, so its solid border is made transparent here.
            // Example: Dotted with ENABLED first gives outline, and this step turns it
            // transparent.
            when (state) {
                ViChipState.ENABLED -> Color.Transparent
                ViChipState.ENABLED_ON_TAP -> Color.Transparent
                else -> color
            }
        } else {
            color
        }
    }
}

/**
 * In the ENABLED states only Outline gets a border, so Dotted and Fill have zero width there. In
 * ACTIVE states non-Fill styles get Normal, which is wider emphasis than Small. The trailing value
 * turns the chosen BorderWidth into a Dp.
 */
private fun borderWidth(style: ViChipStyle, chipState: ViChipState, highlighted: Boolean): Dp =
    when {
        highlighted -> when(style) {
            ViChipStyle.Fill -> BorderWidth.Zero
            else -> BorderWidth.Small
        }
        else -> when (chipState) {
            ViChipState.ENABLED -> when(style) {
                ViChipStyle.Outline -> BorderWidth.Small
                else -> BorderWidth.Zero
            }
            ViChipState.ENABLED_ON_TAP -> when(style) {
                ViChipStyle.Outline -> BorderWidth.Small
                else -> BorderWidth.Zero
            }
            ViChipState.ACTIVE -> when(style) {
                ViChipStyle.Fill -> BorderWidth.Zero
                else -> BorderWidth.Normal
            }
            ViChipState.ACTIVE_ON_TAP -> when(style) {
                ViChipStyle.Fill -> BorderWidth.Zero
                else -> BorderWidth.Normal
            }
            ViChipState.DISABLED -> when(style) {
                ViChipStyle.Fill -> BorderWidth.Zero
                else -> BorderWidth.Small
            }

        }
    }.value

/**
 * The branches list every enabled combination, so else is reached only when enabled is false.
 */
private fun stateOf(enabled: Boolean, active: Boolean, isPressed: Boolean): ViChipState {
    return when {
        enabled && !active && !isPressed -> ViChipState.ENABLED
        enabled && active && !isPressed -> ViChipState.ACTIVE
        enabled && !active && isPressed -> ViChipState.ENABLED_ON_TAP
        enabled && active && isPressed -> ViChipState.ACTIVE_ON_TAP
        else -> ViChipState.DISABLED
    }
}

/**
 * This ignores highlighted and dimmed. DISABLED makes the icon transparent, but it still takes its
 * space in the Row.
 */
private fun iconColor(style: ViChipStyle, state: ViChipState) =
    when (state) {
        ViChipState.ENABLED -> AppColors.contentSecondary()
        ViChipState.ENABLED_ON_TAP -> AppColors.primary()
        ViChipState.ACTIVE -> when(style) {
            ViChipStyle.Fill -> AppColors.onPrimary()
            else -> AppColors.contentSecondary()
        }
        ViChipState.ACTIVE_ON_TAP -> when(style) {
            // A pressed active Fill chip keeps onPrimary at 92% alpha, a slight fade that marks
            // the press.
            ViChipStyle.Fill -> AppColors.onPrimary().copy(alpha = 0.92f)
            else -> AppColors.contentSecondary()
        }
        ViChipState.DISABLED -> Color.Transparent
    }

/**
 * ENABLED_ON_TAP gives every style the same 8% primary tint. Example: an Outline chip goes from
 * white to the faint tint while pressed.
 */
private fun backgroundColor(style: ViChipStyle, state: ViChipState, highlighted: Boolean) =
    when {
        highlighted -> when(style) {
            ViChipStyle.Fill -> AppColors.highlight()
            else -> Color.White
        }
        else -> when (state) {
            ViChipState.ENABLED -> when(style) {
                ViChipStyle.Fill -> AppColors.surfaceFill()
                else -> Color.White
            }
            ViChipState.ENABLED_ON_TAP -> AppColors.primary().copy(alpha = 0.08f)
            ViChipState.ACTIVE -> when(style) {
                ViChipStyle.Fill -> AppColors.primary()
                else -> Color.White
            }
            ViChipState.ACTIVE_ON_TAP -> when(style) {
                ViChipStyle.Fill -> AppColors.primary()
                else -> AppColors.primary().copy(alpha = 0.08f)
            }
            ViChipState.DISABLED -> when(style) {
                ViChipStyle.Fill -> AppColors.disabledFill()
                else -> AppColors.disabledSurface()
            }

        }
    }

/**
 * Priority runs highlighted, then dimmed, then state. So dimmed has no effect when highlighted,
 * and it does override the DISABLED color.
 */
private fun contentColor(style: ViChipStyle, state: ViChipState, highlighted: Boolean, dimmed: Boolean) =
    when {
        highlighted -> when(style) {
            ViChipStyle.Fill -> AppColors.onPrimary()
            else -> AppColors.highlight()
        }
        dimmed -> AppColors.contentDimmed()
        else -> when (state) {
            ViChipState.ENABLED -> AppColors.primary()
            ViChipState.ENABLED_ON_TAP -> AppColors.primary()
            ViChipState.ACTIVE -> when(style) {
                ViChipStyle.Fill -> AppColors.onPrimary()
                else -> AppColors.primary()
            }
            ViChipState.ACTIVE_ON_TAP -> when(style) {
                ViChipStyle.Fill -> AppColors.onPrimary().copy(alpha = 0.92f)
                else -> AppColors.primary()
            }
            ViChipState.DISABLED -> AppColors.contentSecondary()
        }
    }

/**
 * This color is visible only in the two ENABLED states. Chip draws it only when isDottedBorder is
 * also true.
 */
private fun indicatorColor(state: ViChipState) =
    when (state) {
        ViChipState.ENABLED -> AppColors.outline()
        ViChipState.ENABLED_ON_TAP -> AppColors.outline()
        else -> Color.Transparent
    }

/**
 * 50dp is more than half of either height (16dp or 12dp), which gives fully round ends.
 */
private fun cornerRadius(rounded: Boolean, size: ViChipSize): Dp {
    return if (rounded) {
        50.dp
    } else {
        // Square chips use XMedium corners when Regular and Small corners for any other size.
        if (!rounded && (size == ViChipSize.Regular)) BorderRadius.XMedium.value else BorderRadius.Small.value
    }
}

/**
 * Any size other than Regular gets the 24dp height.
 */
private fun chipHeight(size: ViChipSize) = 
    if (size == ViChipSize.Regular) 32.dp else 24.dp

/**
 * This gap serves as the Row spacing and as the padding on any edge with an icon or close button.
 */
private fun chipSpacing(size: ViChipSize) = 
    if (size == ViChipSize.Regular) 6.dp else 4.dp

/**
 * Tints the close button. Outside highlighted and the ACTIVE states it uses contentSecondary, for
 * every style.
 */
private fun overlayColor(style: ViChipStyle, state: ViChipState, highlighted: Boolean) =
    when {
        highlighted -> when(style) {
            ViChipStyle.Fill -> AppColors.onPrimary()
            else -> AppColors.highlight()
        }
        else -> when (state) {
            ViChipState.ENABLED -> AppColors.contentSecondary()
            ViChipState.ENABLED_ON_TAP -> AppColors.contentSecondary()
            ViChipState.ACTIVE -> when(style) {
                ViChipStyle.Fill -> AppColors.onPrimary()
                else -> AppColors.primary()
            }
            ViChipState.ACTIVE_ON_TAP -> when(style) {
                ViChipStyle.Fill -> AppColors.onPrimary().copy(alpha = 0.92f)
                else -> AppColors.primary()
            }
            ViChipState.DISABLED -> AppColors.contentSecondary()
        }
    }

/**
 * This is true only for Dotted, not highlighted, in ENABLED or ENABLED_ON_TAP. It matches the
 * states where borderColor hides the solid border.
 */
private fun isDottedBorder(style: ViChipStyle, state: ViChipState, highlighted: Boolean) =
    !highlighted && state != ViChipState.DISABLED && style == ViChipStyle.Dotted && when (state) {
        ViChipState.ENABLED -> true
        ViChipState.ENABLED_ON_TAP -> true
        else -> false
    }
