/*
 * Works as a composable lambda that draws the installment plan card with 16dp padding, between two
 * full-width 1dp divider lines in the palette's divider color. Installment clicks go straight to
 * the adapter's callback.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import installment.InstallmentPlanCard
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan
import theme.AppColors

class InstallmentPlanContent(private val plan: InstallmentPlan, private val adapter: CartAdapter) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.Palette.divider
            )
            InstallmentPlanCard(
                modifier = Modifier.padding(16.dp),
                plan = plan,
                onInstallmentClick = adapter.onInstallmentClick,
                notifyClickToAll = true
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.Palette.divider
            )
        }
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
