/*
 * Works as a composable lambda that draws one cart item as a BellButton. Its flags come from the
 * item and from the adapter's set of active ids. Its three click handlers are small function
 * classes that pass the item's product id, and for name clicks also its name, to adapter
 * callbacks.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.runtime.Composable
import app.ui.notification.BellButton
import ru.cynetro.vseinstrumenti.data.model.CartItem

class CartItemContent(private val item: CartItem, private val adapter: CartAdapter) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        BellButton(
            hasInformer = item.onOrderInformer != null,
            hasDelivery = item.hasAnalogs == true,
            isBell = item.productId in adapter.activeItemIds,
            isNameHighlighted = false,
            onClick = ProductClickAction(item, adapter),
            onNameClick = ProductNameAction(item, adapter),
            onSecondaryClick = ProductSecondaryAction(item, adapter)
        )
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
    /**
     * A click does nothing when productId is null; otherwise the id goes to
     * adapter.onPromoInfoClick.
     */
    private class ProductClickAction(private val item: CartItem, private val adapter: CartAdapter) : () -> Unit  {
        override fun invoke() {
            item.productId?.let(adapter.onPromoInfoClick)
        }

    }
    private class ProductNameAction(private val item: CartItem, private val adapter: CartAdapter) : () -> Unit  {
        override fun invoke()  {
            // Both productId and name must be non-null and non-empty. An empty name blocks the
            // call even when the id is set.
            if (!item.productId.isNullOrEmpty() && !item.name.isNullOrEmpty()) {
                adapter.onSelectVariant(item.productId, item.name)
            }
        }
    }
    private class ProductSecondaryAction(private val item: CartItem, private val adapter: CartAdapter) : () -> Unit  {
        override fun invoke() {
            item.productId?.let(adapter.onInfoClick)
        }
    }


}
