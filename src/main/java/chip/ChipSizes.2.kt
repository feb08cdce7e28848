/*
 * Holds a chip's measured sizes. horizontalPadding falls back to Spacing.small unless a caller
 * supplies one.
 */
package chip

import androidx.compose.ui.unit.Dp
import com.zenderia.ui.foundation.spacing.Spacing

internal data class ChipSizes(
    val height: Dp,
    val cornerRadius: Dp,
    val horizontalPadding: Dp = Spacing.small.value,
    val innerPadding: Dp,
)
