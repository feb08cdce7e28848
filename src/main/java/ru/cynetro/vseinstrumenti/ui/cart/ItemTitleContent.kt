/*
 * Works as a composable lambda that draws the full-width consumables header from the block title
 * and loading state in the given parameters.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesMessage

class ItemTitleContent(private val params: CartAdapter.ConsumableParams?) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        ConsumablesMessage(
            modifier = Modifier.fillMaxWidth(),
            title = params?.blockTitle.orEmpty(),
            isLoading = params?.isLoading() ?: true,
            isProducts = true
        )
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
