/*
 * Works as a composable lambda that draws a full-width block of product placeholder rows with 16dp
 * padding above and below. The constructor count is passed through unchanged as the number of
 * rows.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ProductPlaceholderRows

class PaddedConsumablesContent(private val count: Int) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        ProductPlaceholderRows(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            rowCount = count
        )
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
