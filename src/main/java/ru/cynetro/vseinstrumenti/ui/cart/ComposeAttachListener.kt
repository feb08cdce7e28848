/*
 * A one-shot attach listener that puts the cart item's compose content into the card's composeTop
 * view when the view is attached.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ComposeCardBinding
import ru.cynetro.vseinstrumenti.data.model.CartItem

class ComposeAttachListener(
    private val view: View,
    private val binding: ComposeCardBinding,
    private val item: CartItem,
    private val adapter: CartAdapter
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) = Unit

    override fun onViewAttachedToWindow(v: View) {
        // It removes itself first, so the content is set only on the first attach after
        // registration.
        view.removeOnAttachStateChangeListener(this)
        with(binding) {
            composeTop.isVisible = true
            // The previous composition is disposed before new content is set, so a reused view
            // drops the content it showed before.
            composeTop.disposeComposition()
            composeTop.setContent(CartItemContent(item, adapter))
        }
    }
}
