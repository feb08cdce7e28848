/*
 * Shows a cart informer message inside the open consumables bottom sheet when it is visible, or
 * otherwise as a snackbar over the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog

class CartInformerHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(informer: Any?) {
        val informerCart = informer as InformerCart
        // If the visible sheet is not an OfferConsumablesBottomSheetDialog, or it has no
        // showCartInformerSnackbar callback, the safe calls mean nothing is shown at all.
        if (fragment.offerConsumablesDialog?.isVisible == true) {
            (fragment.offerConsumablesDialog as? OfferConsumablesBottomSheetDialog)?.showCartInformerSnackbar?.invoke(informerCart)
        } else {
            // Anchored to binding.root, as in the error path.
            fragment.requireContext().showCustomSnackbar(
                view = fragment.binding.root,
                text = informerCart.message,
                iconRes = R.drawable.ic_big_message_32,
                bottomMargin = 0,
            )
        }
    }
}
