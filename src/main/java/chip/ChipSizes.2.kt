package chip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * innerPadding serves both as the gap between children and as the edge padding beside an icon or
 * close button.
 */
internal data class ChipSizes(
    val height: Dp,
    val cornerRadius: Dp,
    val horizontalPadding: Dp = 0.dp,
    val innerPadding: Dp,
)
