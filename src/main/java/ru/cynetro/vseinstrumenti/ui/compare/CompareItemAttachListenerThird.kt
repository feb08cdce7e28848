/*
 * Builds a product's BellButton lazily: when the host view first attaches to a window, the
 * listener unregisters itself, shows the Compose view and sets content from the product's flags,
 * sending each click to a fragment callback with the product id.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.CounterFlipperBinding
import app.ui.notification.BellButton
import ru.cynetro.vseinstrumenti.data.model.Product

class CompareItemAttachListenerThird(
    private val hostView: View,
    private val binding: CounterFlipperBinding,
    private val product: Product,
    private val fragment: CompareFragment
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Unregistering first means content is set only once, even if hostView later detaches and
        // reattaches.
        hostView.removeOnAttachStateChangeListener(this)
        binding.composeView.isVisible = true
        binding.composeView.f()
        binding.composeView.setContent {
            BellButton(
                isInformer = product.onOrderInformer != null,
                isAnalogs = product.hasAnalogs == true,
                isCompare = product.id in fragment.comparedIds,
                isDelayed = true,
                onAnalogsClick = { fragment.onAnalogsClick().invoke(product.id) },
                onBellClick = { fragment.onDetailsClick().invoke(product.id, product.name) },
                onCompareClick = { fragment.onCompareClick().invoke(product.id) }
            )
        }
    }

    override fun onViewDetachedFromWindow(v: View?) = Unit
}
