package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object ProductItemClickHandler {

    /**
     * Empty body, so the product passed in is simply discarded.
     */
    fun onProductItemClick(product: Product) {}
}
