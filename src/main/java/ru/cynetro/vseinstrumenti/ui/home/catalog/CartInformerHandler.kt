package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog

class CartInformerHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val informerCart = p1 as InformerCart
        // Same routing as cart errors: a visible consumables sheet shows the informer itself.
        if (fragment.offerConsumablesDialog?.isVisible == true) {
            (fragment.offerConsumablesDialog as? OfferConsumablesBottomSheetDialog)?.showCartInformerSnackbar?.invoke(informerCart)
        } else {
            // Anchored to binding.c, not binding.root as in the error path.
            fragment.showStyledSnackbar(
                snackbarTargetView = fragment.binding.root,
                message = informerCart.message,
                iconDrawableResId = R.drawable.ic_big_message_32,
                marginBottom = 0,
                iconTintResId = 0,
            )
        }
    }
}
