package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object InCartClickHandler {

    /**
     * Accepts a product and returns without reading or changing anything.
     */
    fun onInCartClick(product: Product) {}
}
