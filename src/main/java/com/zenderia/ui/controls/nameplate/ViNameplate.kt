/*
 * Draws the kit's nameplate as one rounded Row: an optional leading icon, the text and an optional
 * trailing icon, all tinted with contentColor over backgroundColor. The size picks the height and
 * the font size together. JvmName gives Java callers the file class NameplateControl and the
 * function name Nameplate.
 */
@file:JvmName("NameplateControl")

package com.zenderia.ui.controls.nameplate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons

/**
 * The design kit's nameplate: a small rounded plate with a one-line text and optional icons before
 * and after it, in the given background and content colours. The size sets its height and text size.
 */
@JvmName("Nameplate")
@Composable
fun ViNameplate(
    modifier: Modifier = Modifier,
    size: ViNameplateSize = ViNameplateSize.Regular,
    backgroundColor: Color,
    contentColor: Color,
    text: String?,
    icon: Icons? = null,
    trailingIcon: Icons? = null,
) {
    // Heights per size are Compact 20dp, Regular 24dp and SmallSale 18dp. The when is exhaustive,
    // so a new size needs a branch here and in fontSize.
    val height = when (size) {
        ViNameplateSize.Compact -> 20.dp
        ViNameplateSize.Regular -> 24.dp
        ViNameplateSize.SmallSale -> 18.dp
    }
    val fontSize = when (size) {
        ViNameplateSize.Compact -> 12.sp
        ViNameplateSize.Regular -> 14.sp
        ViNameplateSize.SmallSale -> 11.sp
    }
    // clip comes before background so the fill takes the 4dp rounded corners, and padding comes
    // after it so the 6dp side insets are filled too.
    Row(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon?.let { renderIcon(icon = it, size = IconSize.XSmall, tint = contentColor) }
        // Null or empty text draws nothing, leaving only the icons; the 2dp spacing applies only
        // between children that are drawn.
        if (!text.isNullOrEmpty()) {
            Text(text = text, color = contentColor, fontSize = fontSize, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        trailingIcon?.let { renderIcon(icon = it, size = IconSize.XSmall, tint = contentColor) }
    }
}
