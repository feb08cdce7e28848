/*
 * Draws a full-width headline: a text line followed by optional trailing content, inside a box
 * that is clickable only when an onClick callback is given. The outer box sets the minimum height
 * and horizontal spacing and centres the row inside it. The row reports half of its own measured
 * height, converted to dp, through onSizeChange.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens

/**
 * core implementation of headline
 * @param modifier [Modifier] of the root
 * @param maxLines max lines of [text]
 * @param style text style
 * @param onSizeChange callback receiving half of the content height in dp
 * @param content additional composable placed in the [RowScope] after the text
 */
@Composable
@JvmName("Headline")
internal fun Headline(
    text: String,
    modifier: Modifier,
    maxLines: Int,
    color: Color,
    style: TextStyle,
    minHeight: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    onClick: (() -> Unit)? = null,
    onSizeChange: (Float) -> Unit = {},
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // Density turns the pixel height into dp: a row 96 px tall at density 2.0 reports 96 * 0.5 / 2
    // = 24.
    val density = LocalDensity.current.density
    RippleTheme(RippleType.Colored) {
        // Without onClick the clickable is disabled, so there is neither ripple nor click
        // handling. Horizontal padding comes after clickable, so the ripple still spans the full
        // width.
        Box(
            modifier
                .testTag("Headline.root")
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = onClick != null
                ) { onClick?.invoke() }
                .padding(horizontal = YooTheme.Instance.dimens.spaceM),
            contentAlignment = Alignment.Center
        ) {
            // The size callback sits after the top padding, so the reported height leaves it out.
            // It runs after every placement, so it can fire many times.
            Row(
                Modifier
                    .padding(top = topPadding)
                    .onGloballyPositioned { coordinates ->
                        onSizeChange.invoke(coordinates.size.height * 0.5f / density)
                    }, verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text the width left over after the trailing content;
                // alignBy(FirstBaseline) overrides centring for this child.
                Text(
                    text = text,
                    modifier = Modifier.testTag("Headline.text")
                        .weight(1f)
                        .padding(bottom = bottomPadding)
                        .alignBy(FirstBaseline),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = style
                )
                // Runs in the RowScope, so trailing content may use weight or alignBy itself.
                content?.invoke(this)
            }
        }
    }
}
