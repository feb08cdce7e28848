package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object RemoveItemClickHandler {

    /**
     * Nothing is removed; the product argument is not used at all.
     */
    fun onRemoveItemClick(product: Product) {}
}
