@file:JvmName("BottomDialogKt")

package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import theme.AppColors

/**
 * The content of the kit's bottom dialogs: a row with the optional header and a close icon that
 * calls onDismiss, then the content. A dialog that is not expanded keeps to a limited height, and
 * withBottomGap leaves a gap under the content.
 */
@JvmName("BottomDialog")
@Composable
fun BottomDialog(
    modifier: Modifier = Modifier,
    isExpanded: Boolean = true,
    withBottomGap: Boolean = false,
    topPadding: Dp = 0.dp,
    onDismiss: () -> Unit,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = if (isExpanded) Dp.Infinity else 360.dp)
            .background(AppColors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(top = topPadding, bottom = if (withBottomGap) 16.dp else 0.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.weight(1f)) { header?.invoke() }
            renderIcon(
                modifier = Modifier.clickable(onClick = onDismiss).padding(8.dp),
                icon = Icons.Cross,
                size = IconSize.Normal,
                tint = AppColors.icon,
            )
        }
        content()
    }
}

/** The layout of a bottom dialog whose back press calls onBack while enabled. */
@Composable
fun BottomDialogLayout(
    enabled: Boolean = true,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    BackHandler(enabled = enabled, onBack = onBack)
    Column(Modifier.fillMaxWidth().background(AppColors.background)) { content() }
}
