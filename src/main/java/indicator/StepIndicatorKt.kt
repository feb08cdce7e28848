@file:JvmName("StepIndicatorKt")

package indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Step dots of the step onboarding: the dot at currentStep is drawn wide in the active colour,
 * the steps before it in the active colour, the steps after it in the inactive one.
 */
@Composable
fun StepIndicator(modifier: Modifier = Modifier, stepsCount: Int, currentStep: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until stepsCount) {
            val color = if (i <= currentStep) AppColors.AppColorSet.active() else AppColors.Neutral.inactive()
            Box(
                Modifier.width(if (i == currentStep) 16.dp else 6.dp).height(6.dp)
                    .clip(CircleShape).background(color)
            )
        }
    }
}
