/*
 * Shows the cart informer message after a cart change, either as a checkmark snackbar on the
 * fragment's root view or through the consumables dialog's own snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

class ViewedProductsCartInformerObserver(
    private val fragment: ViewedProductsFragment
) : Function1<InformerCart, Unit> {

    override fun invoke(data: InformerCart) {
        // A null dialog counts as not visible, so the message then goes to the fragment's root
        // view.
        if (fragment.offerConsumablesDialog?.isVisible != true) {
            fragment.showStyledSnackbar(
                view = fragment.binding.root,
                message = data.message,
                icon = R.drawable.ic_checkmark
            )
        } else {
            fragment.offerConsumablesDialog?.showCartInformerSnackbar?.invoke(data)
        }
    }
}
