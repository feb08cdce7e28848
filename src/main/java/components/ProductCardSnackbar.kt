/*
 * Draws a full-width bar with rounded corners holding a white message and, when actionLabel is
 * non-null, a text button that calls onActionClick. The caller's modifier is applied before the
 * width, background and padding, so any padding it adds lies outside the coloured shape.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * The product card's snackbar: the message and, when there is one, an action button that runs
 * onActionClick (e.g. "go to comparison").
 */
@Composable
fun ProductCardSnackbar(modifier: Modifier, message: String, actionLabel: String?, onActionClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.Palette.textColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the message all the width the button does not take, which keeps the
        // button at the right edge and lets long text wrap rather than push it out.
        Text(message, color = Color.White, modifier = Modifier.weight(1f))
        if (actionLabel != null) {
            TextButton(onClick = onActionClick) { Text(actionLabel, color = AppColors.Accent.main) }
        }
    }
}
