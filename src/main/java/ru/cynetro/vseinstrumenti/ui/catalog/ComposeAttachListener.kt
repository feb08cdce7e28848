/*
 * Waits until a product row's view reaches a window, then shows that row's discount nameplate. The
 * nameplate content is built by DiscountNameplateContent from the given discounts, adapter and
 * title.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.View
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts

class ComposeAttachListener(
    private val attachedView: View,
    private val holder: CatalogPagingAdapter.ProductHolder,
    private val discounts: AuthUserDiscounts,
    private val adapter: CatalogPagingAdapter,
    private val title: String?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregistering first makes this run once, so a later reattach of the same view does not
        // set the content again.
        attachedView.removeOnAttachStateChangeListener(this)
        holder.binding.discount.nameplate.visibility = View.VISIBLE
        holder.binding.discount.nameplate.setContent {
            DiscountNameplateContent(discounts, adapter, title)
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
