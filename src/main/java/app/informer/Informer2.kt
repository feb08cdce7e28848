/*
 * Draws a status banner in Compose: a rounded, type-coloured row holding an optional icon, a text
 * column and an optional button, with an optional close icon layered on top. The public informer
 * passes everything to layoutInformer without a button, and layoutInformer reads colours, sizes
 * and text styles from the private mapping extensions below, keyed by InformerType and
 * InformerSize.
 */
package app.informer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.controls.informer.InformerButtonPosition
import com.zenderia.ui.controls.informer.InformerIconPosition
import com.zenderia.ui.controls.informer.InformerSize
import com.zenderia.ui.controls.informer.InformerType
import com.zenderia.ui.foundation.icons.Icons
import theme.AppColors.AppColorSet
import theme.AppColors.AppTheme
import theme.AppColors.Status
import typography.AppTypography

/**
 * Passes null for both button and buttonPosition, so neither button branch in layoutInformer runs
 * from this entry point. onClick is used only when withClose is true.
 */
@Composable
fun informer(
    modifier: Modifier = Modifier,
    type: InformerType,
    size: InformerSize,
    title: String? = null,
    icons: Icons? = null,
    iconPosition: InformerIconPosition = InformerIconPosition.Top,
    withClose: Boolean = false,
    onClick: () -> Unit = { },
    message: String? = null,
    filled: Boolean = false,
) {
   layoutInformer(
       modifier = modifier,
       type = type,
       size = size,
       title = title,
       icons = icons,
       iconPosition = iconPosition,
       withClose = withClose,
       onClick = onClick,
       message = message,
       button = null,
       buttonPosition = null,
       filled = filled,

   )
}

/**
 * A button is shown only when buttonPosition is Bottom or End. A non-null button with a null
 * position draws nothing.
 */
@Composable
private fun layoutInformer(
    modifier: Modifier = Modifier,
    type: InformerType,
    size: InformerSize,
    title: String?,
    icons: Icons?,
    iconPosition: InformerIconPosition,
    withClose: Boolean,
    onClick: () -> Unit,
    message: String?,
    button: @Composable (() -> Unit)?,
    buttonPosition: InformerButtonPosition?,
    filled: Boolean,
) {
    // IntrinsicSize.Min gives the Box a finite height equal to its content's minimum intrinsic
    // height, which lets the Column's fillMaxHeight resolve. The caller's modifier is applied
    // after that height.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background comes before the padding, so the colour also fills the padded area. One
        // size value serves as both padding and gap: Small gives 12.dp for each, Medium 16.dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = type.getContainerColor(),
                    shape = RoundedCornerShape(size.getCornerRadius()),
                )
                .padding(size.getHorizontalPadding()),
            horizontalArrangement = Arrangement.spacedBy(size.getHorizontalPadding()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's own alignment overrides the row's CenterVertically, so Top pins it to the
            // top edge. With filled set, it gets a 12.dp padded backdrop with 12.dp corners.
            icons?.let { icon ->
                renderIcon(
                    modifier = Modifier
                        .align(getIconAlignment(iconPosition))
                        .then(
                        if (filled)
                            Modifier
                                .background(
                                    color = AppTheme.iconBackground,
                                    shape = RoundedCornerShape(12.dp),
                                )
                                .padding(12.dp)
                        else
                            Modifier
                    ),
                    icon = icon,
                    size = size.getIconSize(),
                    tint = type.getContentColor(),
                )
            }
            // weight(1f) gives the text column the width left after the icon and any End button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The message is laid out before the title, so it appears above the title in the
                // column.
                message?.let {
                    Text(
                        text = message,
                        style = size.getMessageStyle(),
                    )
                }
                title?.let {
                    Text(
                        text = title,
                        style = size.getTitleStyle(),
                    )
                }
                // A Bottom button sits under the text with an 8.dp gap, inside the weighted
                // column.
                if (buttonPosition == InformerButtonPosition.Bottom) {
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp),
                    ) {
                        button?.invoke()
                    }
                }
            }
            // An End button is placed after the column, at the row's right edge.
            if (buttonPosition == InformerButtonPosition.End) {
                button?.let { it() }
            }
        }
        // The close icon is a sibling of the Row inside the Box, so it is drawn over the row at
        // CenterEnd. The row reserves no space for it.
        if (withClose) {
            // remember keeps one interaction source across recompositions. The unbounded ripple
            // with a 16.dp radius can spread beyond the small icon's bounds.
            val interactionSource = remember { MutableInteractionSource() }
            renderIcon(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false,
                            radius = 16.dp,
                        ),
                        onClick = onClick,
                    )
                    .align(Alignment.CenterEnd),
                icon = Icons.Cross,
                size = IconSize.Small,
                tint = AppColorSet.closeIconTint,

                )
        }
    }
}

/**
 * Every InformerType branch is listed, so the when expression needs no else branch. A new type
 * must be added here and in getContentColor.
 */
private fun InformerType.getContainerColor() = when (this) {
    InformerType.Default -> AppTheme.defaultBackground
    InformerType.Success -> Status.successBackground
    InformerType.Error -> Status.errorBackground
    InformerType.Info -> Status.infoBackground
    InformerType.Attention -> Status.attentionBackground
}

/**
 * Small gives 8.dp corners and Medium 12.dp.
 */
private fun InformerSize.getCornerRadius() = when (this) {
    InformerSize.Small -> 8.dp
    InformerSize.Medium -> 12.dp
}

private fun InformerSize.getHorizontalPadding() = when (this) {
    InformerSize.Small -> 12.dp
    InformerSize.Medium -> 16.dp
}

/**
 * Only the icon uses this colour as its tint. The text colour comes from the size-based text
 * styles instead.
 */
private fun InformerType.getContentColor() = when (this) {
    InformerType.Default -> AppColorSet.defaultContent
    InformerType.Success -> Status.successContent
    InformerType.Error -> Status.errorContent
    InformerType.Info -> Status.infoContent
    InformerType.Attention -> Status.attentionContent
}

/**
 * Small informers use small icons and Medium ones use normal-size icons. The close icon stays
 * Small in both cases.
 */
private fun InformerSize.getIconSize() = when (this) {
    InformerSize.Small -> IconSize.Small
    InformerSize.Medium -> IconSize.Normal
}

/**
 * Title text style for each size.
 */
private fun InformerSize.getTitleStyle() = when (this) {
    InformerSize.Small -> AppTypography.Title.small
    InformerSize.Medium -> AppTypography.Title.medium
}

/**
 * Message text style for each size.
 */
private fun InformerSize.getMessageStyle() = when (this) {
    InformerSize.Small -> AppTypography.Message.Small.style
    InformerSize.Medium -> AppTypography.Message.Medium.style
}

/**
 * Maps the icon position to the vertical alignment that the icon applies inside the row.
 */
private fun getIconAlignment(position: InformerIconPosition) = when (position) {
    InformerIconPosition.Top -> Alignment.Top
    InformerIconPosition.Center -> Alignment.CenterVertically
}
