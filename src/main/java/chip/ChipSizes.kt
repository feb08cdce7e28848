/*
 * Holds chip dimensions; horizontal padding defaults to Spacing.small and inner padding to 6.dp.
 */
package chip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenderia.ui.foundation.spacing.Spacing

internal data class ChipSizes(
    val height: Dp,
    val cornerRadius: Dp,
    val horizontalPadding: Dp = Spacing.small.value,
    val innerPadding: Dp = 6.dp,
) {
    /**
     * Replaces the generated toString, printing the ViChipSizes label.
     */
    override fun toString(): String =
        "ViChipSizes(height=$height, cornerRadius=$cornerRadius, horizontalPadding=$horizontalPadding, " +
            "innerPadding=$innerPadding)"
}
