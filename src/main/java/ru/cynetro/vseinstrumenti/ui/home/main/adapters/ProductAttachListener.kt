/*
 * Fills a product card's ComposeView with a BellButton once the target view is attached to a
 * window. The BellButton's state comes from the product and from the adapter's productIds, and its
 * taps are forwarded to the adapter's productActionListener.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import android.view.View
import app.ui.binding.ProductCardBinding3
import app.ui.notification.BellButton
import ru.cynetro.vseinstrumenti.data.model.Product

class ProductAttachListener(
    private val targetView: View,
    private val binding: ProductCardBinding3,
    private val product: Product,
    private val adapter: MainItemAdapter
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first means the content is set once per registration, not on every later
        // attach.
        targetView.removeOnAttachStateChangeListener(this)
        binding.composeView.visibility = View.VISIBLE
        // Disposing first drops any composition left on this reused ComposeView before new content
        // is set.
        binding.composeView.disposeComposition()
        binding.composeView.setContent {
            BellButton(
                hasOnOrderInformer = product.onOrderInformer != null,
                hasCustomAnalogs = product.hasAnalogs == true,
                isRemindStateOn = product.id in adapter.productIds,
                isInStock = true,
                onRemindIconClick = {
                    adapter.productActionListener?.onRemindClick(product.id)
                },
                onCompareIconClick = {
                    adapter.productActionListener?.onCompareClick(product.id, product.name)
                },
                onDeleteIconClick = {
                    adapter.productActionListener?.onDeleteClick(product.id)
                }
            )
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
