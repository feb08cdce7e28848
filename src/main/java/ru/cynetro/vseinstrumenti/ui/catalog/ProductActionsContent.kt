/*
 * Renders the action buttons for one product and turns each tap into a call on the matching
 * adapter callback. Wishlist and notify taps pass the product's id, and compare taps pass the id
 * and the name.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import app.ui.notification.BellButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import ru.cynetro.vseinstrumenti.data.model.Product

internal class ProductActionsContent(
    private val product: Product,
    private val adapter: CatalogAdapter,
) {
    @Composable
    fun Content() {
        // Keying on the product id makes Compose treat a different product in this slot as new
        // content, so state remembered inside the button is not carried over to the next product.
        key(product.id) {
            BellButton(
                isNotifyMeOn = product.onOrderInformer != null,
                showCompareIcon = product.hasAnalogs == true,
                isCompareOn = adapter.compareIds.contains(product.id),
                isFavorite = false,
                onWishlistClick = { onWishlistClick(adapter, product) },
                onCompareClick = { onCompareClick(adapter, product) },
                onNotifyClick = { onNotifyClick(adapter, product) }
            )
        }
    }

    companion object {
        private fun onWishlistClick(adapter: CatalogAdapter, product: Product) {
            adapter.wishlistListener.invoke(product.id)
        }

        private fun onCompareClick(adapter: CatalogAdapter, product: Product) {
            adapter.compareListener.invoke(product.id, product.name)
        }

        private fun onNotifyClick(adapter: CatalogAdapter, product: Product) {
            adapter.notifyListener.invoke(product.id)
        }
    }
}
