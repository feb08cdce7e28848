package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object CheckoutOfferClickHandler {

    /**
     * Any product may be passed; the call has no effect.
     */
    fun onCheckoutOfferClick(product: Product) {}
}
