/*
 * Shows a modal alert dialog whose visibility is controlled by the caller, built from Material 3
 * BasicAlertDialog with a rounded Card inside. The card stacks a scrollable header (optional icon
 * and title on one row, then an optional message) above caller-supplied content. The status value
 * reaches the header only through statusColor, which picks the icon tint. Back-press and
 * outside-click dismissal are both off by default, so with the default arguments the dialog closes
 * only when visible becomes false.
 */
package app.ui.alert

import app.ui.compose.renderIcon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.ui.compose.IconView
import theme.AppColors
import com.zenderia.ui.controls.alert.Status
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.borders.BorderRadius
import com.zenderia.ui.foundation.icons.Icons
import com.zenderia.ui.foundation.spacing.Spacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertDialog(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    icon: Icons? = null,
    status: Status = Status.Default,
    title: String = "",
    message: String = "",
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // Returning before anything is composed removes the dialog from composition, so hiding it is
    // done by passing visible as false, typically from onDismissRequest.
    if (!visible) return
    val properties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside
    )

    BasicAlertDialog(onDismissRequest = onDismissRequest, properties = properties) {
        val view = LocalView.current
        // The composed view's parent is expected to be the dialog's window holder; the cast throws
        // if the content is hosted elsewhere.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        // The dim amount runs from 0 to 1, so 0.5f darkens the screen behind the dialog to half
        // strength.
        dialogWindowProvider.window.setDimAmount(0.5f)

        Card(
            modifier = modifier
                .clip(RoundedCornerShape(BorderRadius.Medium.value))
                .heightIn(max = 512.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.AppTheme.card,
            ),
        ){
            Column(modifier = Modifier.padding(Spacing.xMedium.value)) {
                // A weight of 1f with fill false lets this header column shrink below its natural
                // height when the card reaches its 512dp cap, so long text scrolls here instead of
                // pushing content out. When the text is short, the column does not stretch.
                Column(modifier = Modifier
                    .padding(bottom = Spacing.xMedium.value)
                    .weight(1f, false)
                    .verticalScroll(rememberScrollState()))
                {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // The icon and title each render only when supplied, so an empty title
                        // with no icon leaves an empty row.
                        if (icon != null) renderIcon(modifier = Modifier.padding(end = Spacing.xxSmall.value), icon = icon, size = IconSize.Normal, tint = status.statusColor())
                        if (title.isNotEmpty()) Text(
                            text = title,
                            color = AppColors.Text.primary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.sp
                        )
                    }
                    if (message.isNotEmpty()) Text(
                        text = message,
                        modifier = Modifier.padding(top = Spacing.small.value),
                        color = AppColors.Text.secondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp
                    )
                }
                // Content sits outside the scrolling column, so caller controls such as buttons
                // stay visible while the message scrolls.
                content()
            }
        }
    }
}

/**
 * The when is exhaustive over Status; for example, Status.Error yields AppColors.Status.error,
 * while Default falls back to the neutral color.
 */
fun Status.statusColor() : Color {
    return when(this) {
        Status.Error -> AppColors.Status.error
        Status.Success -> AppColors.Status.success
        Status.Info -> AppColors.Status.info
        Status.Default -> AppColors.AppColorSet.neutral
    }
}
